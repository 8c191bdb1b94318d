/*
 * Dagger factory that builds a PermissionPresenter for the component.
 */
package com.selvalia.taskmobile.permission2;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionPresenterFactory implements Factory<PermissionPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public PermissionPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public PermissionPresenter get() {
    return createPresenter();
  }

  public PermissionPresenter createPresenter() {
    return new PermissionPresenter(providerProvider.get());
  }

  public static Factory<PermissionPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new PermissionPresenterFactory(providerProvider);
  }
}
