/*
 * Creates a new TeamIDCardPresenter on every get(), passing it the ApiWrapper its provider returns
 * at that moment; no presenter is cached here.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TeamIDCardPresenterFactory implements Factory<TeamIDCardPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public TeamIDCardPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public TeamIDCardPresenter get() {
    return providePresenter();
  }

  public TeamIDCardPresenter providePresenter() {
    // A null ApiWrapper from the provider reaches the constructor unchanged; nothing here checks
    // it.
    return new TeamIDCardPresenter(dataManagerProvider.get());
  }

  public static Factory<TeamIDCardPresenter> create(
      Provider<ApiWrapper> dataManagerProvider) {
    return new TeamIDCardPresenterFactory(dataManagerProvider);
  }
}
