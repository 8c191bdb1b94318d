/*
 * Creates a new ActivityAmountPresenter on every get(), giving it the ApiWrapper its provider
 * returns at that moment; the presenter itself is never cached here.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityAmountPresenterFactory implements Factory<ActivityAmountPresenter> {
  private final Provider<ApiWrapper> dataManagerProvider;

  public ActivityAmountPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ActivityAmountPresenter get() {
    return providePresenter();
  }

  public ActivityAmountPresenter providePresenter() {
    // There is no null check: a null ApiWrapper from the provider reaches the constructor
    // unchanged.
    return new ActivityAmountPresenter(dataManagerProvider.get());
  }

  public static Factory<ActivityAmountPresenter> create(
      Provider<ApiWrapper> dataManagerProvider) {
    return new ActivityAmountPresenterFactory(dataManagerProvider);
  }
}
