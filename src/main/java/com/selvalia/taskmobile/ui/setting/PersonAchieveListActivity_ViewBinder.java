/*
 * Connects a PersonAchieveListActivity to its views. bind casts the untyped target and hands it to
 * bindActivity, which returns a new PersonAchieveListActivityBinding as the Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonAchieveListActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindActivity(finder, (PersonAchieveListActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final PersonAchieveListActivity target,
      Object source) {
    return new PersonAchieveListActivityBinding<>(target, finder, source);
  }
}
