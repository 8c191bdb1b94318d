/*
 * Supplies the PPZApplication held by AppModule through Dagger's Factory interface; get()
 * delegates to the instance method, which checks the module's result for null.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.app.PPZApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppApplicationFactory implements Factory<PPZApplication> {
  private final AppModule module;

  public AppApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PPZApplication get() {
    return provideApplication();
  }

  public PPZApplication provideApplication() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PPZApplication> create(AppModule module) {
    return new AppApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication()}. */
  public static PPZApplication provideApplication(AppModule instance) {
    // This static form calls the given module directly and, unlike the instance method, applies no
    // null check.
    return instance.provideApplication();
  }
}
