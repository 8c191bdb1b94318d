/*
 * Dagger factory for AppPresenter. create wraps a Provider of ApiWrapper, and each get call pulls
 * an ApiWrapper from it and constructs a new presenter.
 */
package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AppPresenterFactory implements Factory<AppPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public AppPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AppPresenter get() {
    return new AppPresenter(dataManagerProvider.get());
  }

  public static Factory<AppPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new AppPresenterFactory(dataManagerProvider);
  }
}
