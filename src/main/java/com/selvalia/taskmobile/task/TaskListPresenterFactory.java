/*
 * Dagger factory that builds a TaskListPresenter for the component.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskListPresenterFactory implements Factory<TaskListPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public TaskListPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public TaskListPresenter get() {
    return createPresenter();
  }

  public TaskListPresenter createPresenter() {
    return new TaskListPresenter(providerProvider.get());
  }

  public static Factory<TaskListPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new TaskListPresenterFactory(providerProvider);
  }
}
