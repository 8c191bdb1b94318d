/*
 * Gives ButterKnife a MyAccountActivityBinding for the activity; that object binds the views and
 * the click handler and serves as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAccountActivity_ViewBinder implements ViewBinder<MyAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAccountActivity target, Object source) {
    return new MyAccountActivityBinding<>(target, finder, source);
  }
}
