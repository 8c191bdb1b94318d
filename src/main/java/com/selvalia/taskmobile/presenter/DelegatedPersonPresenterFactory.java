/*
 * Creates a new DelegatedPersonPresenter on every get(), passing it the ApiWrapper its provider
 * returns at that moment; no presenter is cached here.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DelegatedPersonPresenterFactory implements Factory<DelegatedPersonPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public DelegatedPersonPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public DelegatedPersonPresenter get() {
    return providePresenter();
  }

  public DelegatedPersonPresenter providePresenter() {
    // A null ApiWrapper from the provider reaches the constructor unchanged; nothing here checks
    // it.
    return new DelegatedPersonPresenter(dataManagerProvider.get());
  }

  public static Factory<DelegatedPersonPresenter> create(
      Provider<ApiWrapper> dataManagerProvider) {
    return new DelegatedPersonPresenterFactory(dataManagerProvider);
  }
}
