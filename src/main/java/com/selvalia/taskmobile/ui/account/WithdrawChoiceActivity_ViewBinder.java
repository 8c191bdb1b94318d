/*
 * Lets ButterKnife bind a WithdrawChoiceActivity by handing the target, finder and source to a
 * WithdrawChoiceActivityBinder, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawChoiceActivity_ViewBinder implements ViewBinder<WithdrawChoiceActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawChoiceActivity target, Object source) {
    return new WithdrawChoiceActivityBinder<>(target, finder, source);
  }
}
