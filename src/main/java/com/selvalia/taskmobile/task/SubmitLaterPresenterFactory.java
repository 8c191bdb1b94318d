/*
 * Dagger factory that builds a SubmitLaterPresenter for the component.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubmitLaterPresenterFactory implements Factory<SubmitLaterPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public SubmitLaterPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public SubmitLaterPresenter get() {
    return createPresenter();
  }

  public SubmitLaterPresenter createPresenter() {
    return new SubmitLaterPresenter(providerProvider.get());
  }

  public static Factory<SubmitLaterPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new SubmitLaterPresenterFactory(providerProvider);
  }
}
