/*
 * Binds ActivityAmountActivity's views for ButterKnife by passing the target, finder and source to
 * a new ActivityAmountActivityBinding, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityAmountActivity_ViewBinder implements ViewBinder<ActivityAmountActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivityAmountActivity target, Object source) {
    return new ActivityAmountActivityBinding<>(target, finder, source);
  }
}
