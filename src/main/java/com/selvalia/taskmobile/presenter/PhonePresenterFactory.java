/*
 * Dagger factory for PhonePresenter: get and createPresenter each construct a new presenter from
 * the provider's current ApiWrapper, and create wraps a provider in a new factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PhonePresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;
  
  public PhonePresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }
  
  @Override
  public Object get() {
    return createPresenter();
  }
  
  public PhonePresenter createPresenter() {
    return new PhonePresenter(provider1.get());
  }
  
  public static Factory<PhonePresenter> create(Provider<ApiWrapper> provider1) {
    return new PhonePresenterFactory(provider1);
  }
}
