/*
 * Dagger factory for RegisterPresenter. create wraps a Provider of ApiWrapper, and each get call
 * asks that provider for an ApiWrapper and builds a fresh presenter with it, so separate get calls
 * never share a presenter.
 */
package com.selvalia.taskmobile.presenter.login;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegisterPresenterFactory implements Factory<RegisterPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public RegisterPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    return new RegisterPresenter(dataManagerProvider.get());
  }

  public static Factory<RegisterPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new RegisterPresenterFactory(dataManagerProvider);
  }
}
