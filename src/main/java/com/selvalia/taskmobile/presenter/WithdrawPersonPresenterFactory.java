/*
 * Dagger factory for WithdrawPersonPresenter: get and createPresenter each build a new presenter
 * from the ApiWrapper the provider returns at call time, and create wraps a provider in a new
 * factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WithdrawPersonPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;

  public WithdrawPersonPresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public WithdrawPersonPresenter createPresenter() {
    return new WithdrawPersonPresenter(provider1.get());
  }

  public static Factory<WithdrawPersonPresenter> create(Provider<ApiWrapper> provider1) {
    return new WithdrawPersonPresenterFactory(provider1);
  }
}
