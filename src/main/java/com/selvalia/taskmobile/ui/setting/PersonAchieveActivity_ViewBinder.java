/*
 * Butter Knife binder for PersonAchieveActivity: bind forwards to createUnbinder, which returns a
 * new PersonAchieveActivityBinding built from the same finder, target and source, as the caller's
 * Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonAchieveActivity_ViewBinder implements ViewBinder<PersonAchieveActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonAchieveActivity target, Object source) {
    return createUnbinder(finder, target, source);
  }

  public Unbinder createUnbinder(Finder finder, PersonAchieveActivity target, Object source) {
    return new PersonAchieveActivityBinding<>(target, finder, source);
  }
}
