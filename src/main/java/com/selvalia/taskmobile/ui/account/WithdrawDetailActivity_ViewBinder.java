/*
 * Lets ButterKnife bind a WithdrawDetailActivity by handing the target, finder and source to a
 * WithdrawDetailActivityBinder, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawDetailActivity_ViewBinder implements ViewBinder<WithdrawDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawDetailActivity target, Object source) {
    return new WithdrawDetailActivityBinder<>(target, finder, source);
  }
}
