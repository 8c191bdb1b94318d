/*
 * Butter Knife entry point for MainActivity. bind forwards to bindViews, which builds a
 * MainActivityUnbinder; that object binds every view field as it is constructed and is returned so
 * the caller can unbind later.
 */
package com.selvalia.taskmobile.ui.main.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<com.selvalia.taskmobile.ui.main.activity.MainActivity> {
  @Override public Unbinder bind(Finder finder, com.selvalia.taskmobile.ui.main.activity.MainActivity target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, com.selvalia.taskmobile.ui.main.activity.MainActivity target, Object source) {
    return new MainActivityUnbinder<>(target, finder, source);
  }
}
