/*
 * Butter Knife binder for VerifiedActivity: bind returns a new VerifiedActivityBinding built from
 * the finder, target and source, and that binding is used as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VerifiedActivity_ViewBinder implements ViewBinder<VerifiedActivity> {
  @Override
  public Unbinder bind(Finder finder, VerifiedActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, VerifiedActivity target, Object source) {
    return new VerifiedActivityBinding<>(target, finder, source);
  }
}
