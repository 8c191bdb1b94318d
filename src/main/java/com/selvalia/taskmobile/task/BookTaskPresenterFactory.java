/*
 * Dagger factory that builds a BookTaskPresenter for the component.
 */
package com.selvalia.taskmobile.task;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookTaskPresenterFactory implements Factory<BookTaskPresenter> {
  private final Provider<ApiWrapper> providerProvider;

  public BookTaskPresenterFactory(Provider<ApiWrapper> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public BookTaskPresenter get() {
    return createPresenter();
  }

  public BookTaskPresenter createPresenter() {
    return new BookTaskPresenter(providerProvider.get());
  }

  public static Factory<BookTaskPresenter> create(Provider<ApiWrapper> providerProvider) {
    return new BookTaskPresenterFactory(providerProvider);
  }
}
