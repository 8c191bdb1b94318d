/*
 * Dagger factory for TaskPresenter. create wraps a Provider of ApiWrapper, and each get call
 * obtains an ApiWrapper from that provider and constructs a new presenter.
 */
package com.selvalia.taskmobile.presenter.main;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TaskPresenterFactory implements Factory<TaskPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public TaskPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TaskPresenter get() {
    return new TaskPresenter(dataManagerProvider.get());
  }

  public static Factory<TaskPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
    return new TaskPresenterFactory(dataManagerProvider);
  }
}
