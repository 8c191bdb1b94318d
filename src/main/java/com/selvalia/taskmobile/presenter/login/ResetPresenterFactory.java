/*
 * Dagger factory for ResetPresenter. create wraps a Provider of ApiWrapper, and each get call
 * fetches an ApiWrapper from it and constructs a new presenter, so presenters are not reused
 * across get calls.
 */
package com.selvalia.taskmobile.presenter.login;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ResetPresenterFactory implements Factory<ResetPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public ResetPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ResetPresenter get() {
    return new ResetPresenter(dataManagerProvider.get());
  }

  public static Factory<ResetPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new ResetPresenterFactory(dataManagerProvider);
  }
}
