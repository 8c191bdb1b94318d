/*
 * Binds AddTeamPlayerActivity's views for ButterKnife by passing the target, finder and source to
 * a new AddTeamPlayerActivityBinding, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddTeamPlayerActivity_ViewBinder implements ViewBinder<AddTeamPlayerActivity> {
  @Override
  public Unbinder bind(Finder finder, AddTeamPlayerActivity target, Object source) {
    return new AddTeamPlayerActivityBinding<>(target, finder, source);
  }
}
