/*
 * Builds the ApiWrapper binding from AppModule: each get() pulls a PPZService from the injected
 * provider, passes it to the module's provideDataManager and rejects a null result. The static
 * create method gives the same wiring. The static proxy calls the module with a caller-supplied
 * service, with no provider and no null check.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.http.service.PPZService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDataManagerFactory implements Factory<ApiWrapper> {
  private final AppModule module;

  private final Provider<PPZService> httpManagerProvider;

  public AppDataManagerFactory(AppModule module, Provider<PPZService> httpManagerProvider) {
    this.module = module;
    this.httpManagerProvider = httpManagerProvider;
  }

  @Override
  public ApiWrapper get() {
    return provideDataManager();
  }

  public ApiWrapper provideDataManager() {
    // The provider is consulted on every call, so whether the same PPZService comes back depends
    // on how that provider is scoped.
    return Preconditions.checkNotNull(module.provideDataManager(httpManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApiWrapper> create(AppModule module,
      Provider<PPZService> httpManagerProvider) {
    return new AppDataManagerFactory(module, httpManagerProvider);
  }

  /** Proxies {@link AppModule#provideDataManager(PPZService)}. */
  public static ApiWrapper provideDataManager(AppModule instance, PPZService httpManager) {
    return instance.provideDataManager(httpManager);
  }
}
