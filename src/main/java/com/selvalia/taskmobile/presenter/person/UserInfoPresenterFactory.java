/*
 * Dagger factory that builds a UserInfoPresenter for the component.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenterFactory implements Factory<UserInfoPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public UserInfoPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public UserInfoPresenter get() {
    return createPresenter();
  }

  public UserInfoPresenter createPresenter() {
    return new UserInfoPresenter(providerProvider.get());
  }

  public static Factory<UserInfoPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new UserInfoPresenterFactory(providerProvider);
  }
}
