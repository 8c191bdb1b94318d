/*
 * Connects a PersonAchieveDetailActivity to its views. bind casts the untyped target and delegates
 * to bindActivity, which builds a PersonAchieveDetailActivityBinding from target, finder and
 * source and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonAchieveDetailActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindActivity(finder, (PersonAchieveDetailActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final PersonAchieveDetailActivity target,
      Object source) {
    return new PersonAchieveDetailActivityBinding<>(target, finder, source);
  }
}
