/*
 * Produces the PPZApi client through Dagger's Factory interface: get() takes a Retrofit from its
 * provider, lets NetworkModule create the API from it and rejects a null result.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.model.http.api.PPZApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkApiFactory implements Factory<PPZApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PPZApi get() {
    return provideApi();
  }

  public PPZApi provideApi() {
    // Each call creates a fresh PPZApi from whatever Retrofit the provider returns; no caching
    // happens in this class.
    return Preconditions.checkNotNull(module.provideApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PPZApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideApi(Retrofit)}. */
  public static PPZApi provideApi(NetworkModule instance, Retrofit retrofit) {
    // No null check is made on this path.
    return instance.provideApi(retrofit);
  }
}
