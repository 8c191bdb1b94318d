/*
 * ButterKnife ViewBinder for PersonInfoActivity. bind delegates to createBinding, which returns a
 * new PersonInfoActivityBinding for the target as the Unbinder that the caller later unbinds.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonInfoActivity_ViewBinder implements ViewBinder<PersonInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonInfoActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, PersonInfoActivity target, Object source) {
    return new PersonInfoActivityBinding<>(target, finder, source);
  }
}
