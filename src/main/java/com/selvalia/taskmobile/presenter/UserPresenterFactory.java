/*
 * Dagger factory that builds AlipayInfoPresenter instances: get and createPresenter each construct
 * a new one from the provider's current ApiWrapper, and create wraps a provider in a new factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;

  public UserPresenterFactory(Provider<ApiWrapper> provider1){
    this.provider1 = provider1;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public AlipayInfoPresenter createPresenter() {
    return new AlipayInfoPresenter(provider1.get());
  }

  public static Factory<AlipayInfoPresenter> create(Provider<ApiWrapper> provider1) {
    return new UserPresenterFactory(provider1);
  }

}
