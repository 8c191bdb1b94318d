/*
 * Gives ButterKnife a ModifyAlipayActivityBinding for the activity; that object performs the view
 * binding and is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyAlipayActivity_ViewBinder implements ViewBinder<ModifyAlipayActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifyAlipayActivity target, Object source) {
    return new ModifyAlipayActivityBinding<>(target, finder, source);
  }
}
