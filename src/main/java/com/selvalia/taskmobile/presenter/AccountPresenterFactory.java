/*
 * Dagger factory for AccountPresenter: get and createPresenter each build a new presenter from
 * whatever ApiWrapper the provider returns at that moment, and create wraps a provider in a new
 * factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;
  
  public AccountPresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }
  
  @Override
  public Object get() {
    return createPresenter();
  }
  
  public AccountPresenter createPresenter() {
    return new AccountPresenter(provider1.get());
  }
  
  public static Factory<AccountPresenter> create(Provider<ApiWrapper> provider1) {
    return new AccountPresenterFactory(provider1);
  }
}
