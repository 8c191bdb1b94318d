/*
 * ButterKnife ViewBinder for PersonSettingActivity. bind delegates to createBinding, which returns
 * a new PersonSettingActivityBinding for the target as the Unbinder that the caller later unbinds.
 */
package com.selvalia.taskmobile.ui.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonSettingActivity_ViewBinder implements ViewBinder<PersonSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonSettingActivity target, Object source) {
    return createBinding(finder, target, source);
  }

  public Unbinder createBinding(Finder finder, PersonSettingActivity target, Object source) {
    return new PersonSettingActivityBinding<>(target, finder, source);
  }
}
