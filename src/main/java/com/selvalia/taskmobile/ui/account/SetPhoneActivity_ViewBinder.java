/*
 * Gives ButterKnife a SetPhoneActivityBinding for the activity; that object binds the views and
 * text hooks and acts as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetPhoneActivity_ViewBinder implements ViewBinder<SetPhoneActivity> {
  @Override
  public Unbinder bind(Finder finder, SetPhoneActivity target, Object source) {
    return new SetPhoneActivityBinding<>(target, finder, source);
  }
}
