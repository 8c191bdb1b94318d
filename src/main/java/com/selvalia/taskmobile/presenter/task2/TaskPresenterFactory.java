/*
 * Supplies TaskPresenter instances for Dagger: each get call constructs a new TaskPresenter with
 * the ApiWrapper the provider returns at that moment. create is the static entry point that wraps
 * a provider in this factory.
 */
package com.selvalia.taskmobile.presenter.task2;

import dagger.internal.Factory;

import com.selvalia.taskmobile.model.api.ApiWrapper;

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
