/*
 * Resolves the PPZService binding by taking a PPZServiceImpl from its provider and handing it to
 * AppModule.provideHttpManager, which returns that same object as the interface type. get() and
 * provideHttpManager() add a null check. The static proxy calls the module with a caller-supplied
 * implementation and checks nothing.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.model.http.service.PPZService;
import com.selvalia.taskmobile.model.http.service.PPZServiceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppHttpManagerFactory implements Factory<PPZService> {
  private final AppModule module;

  private final Provider<PPZServiceImpl> repositoryProvider;

  public AppHttpManagerFactory(AppModule module, Provider<PPZServiceImpl> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PPZService get() {
    return provideHttpManager();
  }

  public PPZService provideHttpManager() {
    // A null PPZServiceImpl from the provider passes straight through the module and then fails
    // this check with the message.
    return Preconditions.checkNotNull(module.provideHttpManager(repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PPZService> create(AppModule module,
      Provider<PPZServiceImpl> repositoryProvider) {
    return new AppHttpManagerFactory(module, repositoryProvider);
  }

  /** Proxies {@link AppModule#provideHttpManager(PPZServiceImpl)}. */
  public static PPZService provideHttpManager(AppModule instance, PPZServiceImpl repository) {
    return instance.provideHttpManager(repository);
  }
}
