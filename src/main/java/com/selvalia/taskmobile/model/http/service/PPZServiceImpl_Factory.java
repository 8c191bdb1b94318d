/*
 * Dagger factory for PPZServiceImpl: get takes a PPZApi from the provider and builds a new
 * service, while newInstance builds one from a PPZApi passed in directly.
 */
package com.selvalia.taskmobile.model.http.service;

import com.selvalia.taskmobile.model.http.api.PPZApi;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PPZServiceImpl_Factory implements Factory<PPZServiceImpl> {
  private final Provider<PPZApi> apiProvider;

  public PPZServiceImpl_Factory(Provider<PPZApi> apiProvider) {  
    this.apiProvider = apiProvider;
  }

  @Override
  public PPZServiceImpl get() {
    // Nothing is cached, so two calls to get produce two instances.
    return new PPZServiceImpl(apiProvider.get());
  }

  public static Factory<PPZServiceImpl> create(Provider<PPZApi> apiProvider) {  
    return new PPZServiceImpl_Factory(apiProvider);
  }

    public static PPZServiceImpl newInstance(PPZApi api) {
        return new PPZServiceImpl(api);
    }
}
