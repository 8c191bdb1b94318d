/*
 * Binds DelegatedActivity's views for ButterKnife by passing the target, finder and source to a
 * new DelegatedActivityBinding, returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DelegatedActivity_ViewBinder implements ViewBinder<DelegatedActivity> {
  @Override
  public Unbinder bind(Finder finder, DelegatedActivity target, Object source) {
    return new DelegatedActivityBinding<>(target, finder, source);
  }
}
