/*
 * Dagger factory for WithdrawRecordPresenter: get and createPresenter each construct a new
 * presenter from whatever ApiWrapper the provider returns, and create wraps a provider in a new
 * factory.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WithdrawRecordPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;

  public WithdrawRecordPresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public WithdrawRecordPresenter createPresenter() {
    return new WithdrawRecordPresenter(provider1.get());
  }

  public static Factory<WithdrawRecordPresenter> create(Provider<ApiWrapper> provider1) {
    return new WithdrawRecordPresenterFactory(provider1);
  }
}
