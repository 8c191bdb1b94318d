/*
 * Creates the ButterKnife binding for RegisterActivity: bind forwards to createUnbinder, which
 * builds a RegisterActivityBinding from the target, finder and source and returns it as the
 * Unbinder that releases those bindings.
 */
package com.selvalia.taskmobile.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivityBinding<>(target, finder, source);
  }
}
