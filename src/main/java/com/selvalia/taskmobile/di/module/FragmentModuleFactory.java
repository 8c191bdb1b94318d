/*
 * Wraps FragmentModule.provideActivity in Dagger's Factory interface, asking the module anew on
 * each get().
 */
package com.selvalia.taskmobile.di.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModuleFactory implements Factory<Activity> {
  private final FragmentModule module;

  public FragmentModuleFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity();
  }

  public Activity provideActivity() {
    // A fragment not attached to an Activity yields null here, so this call fails with the message
    // rather than injecting null.
    return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Activity> create(FragmentModule module) {
    return new FragmentModuleFactory(module);
  }
}
