/*
 * Exposes NetworkModule.provideRetrofitBuilder as a Dagger Factory; get() returns the module's
 * builder, failing with the message if it is null.
 */
package com.selvalia.taskmobile.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  public NetworkRetrofitBuilderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder();
  }

  public Retrofit.Builder provideRetrofitBuilder() {
    // Each call reaches the module, which creates a new Retrofit.Builder every time.
    return Preconditions.checkNotNull(module.provideRetrofitBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit.Builder> create(NetworkModule module) {
    return new NetworkRetrofitBuilderFactory(module);
  }

  /** Proxies {@link NetworkModule#provideRetrofitBuilder()}. */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance) {
    // This path skips the null check.
    return instance.provideRetrofitBuilder();
  }
}
