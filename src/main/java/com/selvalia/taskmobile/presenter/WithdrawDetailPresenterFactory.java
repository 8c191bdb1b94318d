/*
 * Dagger factory for WithdrawDetailPresenter: get and createPresenter each construct a new
 * presenter from whatever ApiWrapper the provider returns, and create wraps a provider in a new
 * factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WithdrawDetailPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;

  public WithdrawDetailPresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public WithdrawDetailPresenter createPresenter() {
    return new WithdrawDetailPresenter(provider1.get());
  }

  public static Factory<WithdrawDetailPresenter> create(Provider<ApiWrapper> provider1) {
    return new WithdrawDetailPresenterFactory(provider1);
  }
}
