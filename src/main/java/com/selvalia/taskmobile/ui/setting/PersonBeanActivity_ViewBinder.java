/*
 * Connects a PersonBeanActivity to its views. bind casts the untyped target and passes it to
 * bindActivity, which returns a new PersonBeanActivityBinding as the Unbinder.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonBeanActivity_ViewBinder implements ViewBinder {
  @Override
  public Unbinder bind(final Finder finder, final Object target, Object source) {
    return bindActivity(finder, (PersonBeanActivity) target, source);
  }

  public Unbinder bindActivity(final Finder finder, final PersonBeanActivity target,
      Object source) {
    return new PersonBeanActivityBinding<>(target, finder, source);
  }
}
