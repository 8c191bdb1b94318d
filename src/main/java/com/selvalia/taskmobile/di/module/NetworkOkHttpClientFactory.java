/*
 * Builds the OkHttpClient binding: get() fetches a builder from its provider and passes it to
 * NetworkModule.provideOkHttpClient, which configures and builds it. A null result ends in the
 * failure message. The static proxy does the same with a caller's builder and no check.
 */
package com.selvalia.taskmobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkOkHttpClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public OkHttpClient provideOkHttpClient() {
    // The module adds its interceptor and timeout to the builder it receives, so that builder
    // keeps those settings after this call returns.
    return Preconditions.checkNotNull(module.provideOkHttpClient(builderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkOkHttpClientFactory(module, builderProvider);
  }

  /** Proxies {@link NetworkModule#provideOkHttpClient(OkHttpClient.Builder)}. */
  public static OkHttpClient provideOkHttpClient(NetworkModule instance,
      OkHttpClient.Builder builder) {
    return instance.provideOkHttpClient(builder);
  }
}
