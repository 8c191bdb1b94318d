/*
 * Butter Knife binder for AboutUsActivity: bind forwards to createUnbinder, which returns a new
 * AboutUsActivityBinding built from the same finder, target and source, as the caller's Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUsActivity_ViewBinder implements ViewBinder<AboutUsActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutUsActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, AboutUsActivity target, Object source) {
    return new AboutUsActivityBinding<>(target, finder, source);
  }
}
