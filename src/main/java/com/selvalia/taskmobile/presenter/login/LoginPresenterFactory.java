/*
 * Dagger factory for LoginPresenter. create wraps a Provider of ApiWrapper, and each get call asks
 * that provider for an ApiWrapper and constructs a new presenter with it, so no presenter instance
 * is shared between get calls.
 */
package com.selvalia.taskmobile.presenter.login;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public LoginPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public LoginPresenter get() {
    return new LoginPresenter(dataManagerProvider.get());
  }

  public static Factory<LoginPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new LoginPresenterFactory(dataManagerProvider);
  }
}
