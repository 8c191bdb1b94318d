/*
 * Dagger factory that builds an AchieveDetailPresenter for the component.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchieveDetailPresenterFactory implements Factory<AchieveDetailPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public AchieveDetailPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public AchieveDetailPresenter get() {
    return createPresenter();
  }

  public AchieveDetailPresenter createPresenter() {
    return new AchieveDetailPresenter(providerProvider.get());
  }

  public static Factory<AchieveDetailPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new AchieveDetailPresenterFactory(providerProvider);
  }
}
