/*
 * Dagger factory for VerifiedPresenter: get and createPresenter each build a new presenter from
 * the provider's current ApiWrapper, and create returns a new factory wrapping the given provider.
 */
package com.selvalia.taskmobile.presenter;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class VerifiedPresenterFactory implements Factory {
  private final Provider<ApiWrapper> provider1;

  public VerifiedPresenterFactory(Provider<ApiWrapper> provider1) {
    this.provider1 = provider1;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public VerifiedPresenter createPresenter() {
    return new VerifiedPresenter(provider1.get());
  }

  public static Factory<VerifiedPresenter> create(Provider<ApiWrapper> provider1) {
    return new VerifiedPresenterFactory(provider1);
  }
}
