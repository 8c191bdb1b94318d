/*
 * Butterknife entry point for NotifyDetailActivity: bind forwards to bindActivity, which returns a
 * new NotifyDetailActivityBinding. The lookups happen in that constructor, and the binding is the
 * Unbinder the caller later releases.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyDetailActivity_ViewBinder implements ViewBinder<NotifyDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifyDetailActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NotifyDetailActivity target, Object source) {
    return new NotifyDetailActivityBinding<>(target, finder, source);
  }
}
