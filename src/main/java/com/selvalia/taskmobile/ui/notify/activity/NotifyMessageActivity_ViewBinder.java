/*
 * Butterknife entry point for NotifyMessageActivity: bind forwards to bindActivity, which builds a
 * NotifyMessageActivityBinding. That binding looks up the views immediately and is returned so the
 * caller can unbind later.
 */
package com.selvalia.taskmobile.ui.notify.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotifyMessageActivity_ViewBinder implements ViewBinder<NotifyMessageActivity> {
  @Override
  public Unbinder bind(Finder finder, NotifyMessageActivity target, Object source) {
    return bindActivity(finder, target, source);
  }

  public Unbinder bindActivity(Finder finder, NotifyMessageActivity target, Object source) {
    return new NotifyMessageActivityBinding<>(target, finder, source);
  }
}
