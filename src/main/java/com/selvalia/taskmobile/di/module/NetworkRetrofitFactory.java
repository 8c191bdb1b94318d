/*
 * Yields the Retrofit instance by pulling a Retrofit.Builder and an OkHttpClient from two
 * providers and passing both to NetworkModule.provideRetrofit. That method sets the base URL,
 * client, call adapter and converter before building. get() and provideRetrofit() reject null; the
 * static proxy forwards caller-supplied arguments unchecked.
 */
package com.selvalia.taskmobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit();
  }

  public Retrofit provideRetrofit() {
    // The builder is fetched before the client. Both providers are asked on every call, and the
    // module reads the base URL system property again each time it runs.
    return Preconditions.checkNotNull(module.provideRetrofit(retrofitBuilderProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider) {
    return new NetworkRetrofitFactory(module, retrofitBuilderProvider, clientProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(Retrofit.Builder, OkHttpClient)}. */
  public static Retrofit provideRetrofit(NetworkModule instance, Retrofit.Builder builder,
      OkHttpClient client) {
    return instance.provideRetrofit(builder, client);
  }
}
