/*
 * Lets ButterKnife bind a ResetPwdActivity by building a ResetPwdActivityBinding from the target
 * and source, returned as its Unbinder.
 */
package com.selvalia.taskmobile.ui.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdActivity_ViewBinder implements ViewBinder<ResetPwdActivity> {
  @Override
  public Unbinder bind(Finder finder, ResetPwdActivity target, Object source) {
    return new ResetPwdActivityBinding<>(target, finder, source);
  }
}
