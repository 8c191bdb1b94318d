/*
 * Butter Knife binder for ModifyPasswordActivity: bind forwards to createUnbinder, which returns a
 * new ModifyPasswordActivityBinding built from the same finder, target and source, as the caller's
 * Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyPasswordActivity_ViewBinder implements ViewBinder<ModifyPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyPasswordActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, ModifyPasswordActivity target, Object source) {
    return new ModifyPasswordActivityBinding<>(target, finder, source);
  }
}
