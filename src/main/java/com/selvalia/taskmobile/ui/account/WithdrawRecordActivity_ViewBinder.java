/*
 * Registers WithdrawRecordActivity with the view-binding library. bind returns a new
 * WithdrawRecordActivityBinder for the activity, and that binder is the Unbinder that releases its
 * views.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawRecordActivity_ViewBinder implements ViewBinder<WithdrawRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawRecordActivity target, Object source) {
    return new WithdrawRecordActivityBinder<WithdrawRecordActivity>(target, finder, source);
  }
}
