/*
 * Dagger factory for AccountPresenter. create wraps a Provider of ApiWrapper, and each get call
 * takes an ApiWrapper from that provider and builds a new presenter with it.
 */
package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountPresenterFactory implements Factory<AccountPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public AccountPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AccountPresenter get() {
    return new AccountPresenter(dataManagerProvider.get());
  }

  public static Factory<AccountPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new AccountPresenterFactory(dataManagerProvider);
  }
}
