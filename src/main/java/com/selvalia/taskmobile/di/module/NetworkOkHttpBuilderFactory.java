/*
 * Exposes NetworkModule.provideOkHttpBuilder as a Dagger Factory; get() returns whatever builder
 * the module makes, failing with the message if it is null.
 */
package com.selvalia.taskmobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  public NetworkOkHttpBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder();
  }

  public OkHttpClient.Builder provideOkHttpBuilder() {
    // Each call reaches the module, which creates a new OkHttpClient.Builder every time.
    return Preconditions.checkNotNull(module.provideOkHttpBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient.Builder> create(NetworkModule module) {
    return new NetworkOkHttpBuilderFactory(module);
  }

  /** Proxies {@link NetworkModule#provideOkHttpBuilder()}. */
  public static OkHttpClient.Builder provideOkHttpBuilder(NetworkModule instance) {
    // This path skips the null check.
    return instance.provideOkHttpBuilder();
  }
}
