/*
 * Connects the withdraw record row holder to the view-binding library. bind builds a
 * WithdrawRecordViewHolderBinder for the holder from the given finder and source, and returns it
 * as the Unbinder that later releases those views.
 */
package com.selvalia.taskmobile.ui.account;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawRecordActivity$WithdrawRecordAdapter$WithdrawRecordViewHolder_ViewBinder implements ViewBinder<WithdrawRecordActivity.WithdrawRecordAdapter.WithdrawRecordViewHolder> {
  @Override
  public Unbinder bind(Finder finder, WithdrawRecordActivity.WithdrawRecordAdapter.WithdrawRecordViewHolder target, Object source) {
    return new WithdrawRecordViewHolderBinder<WithdrawRecordActivity.WithdrawRecordAdapter.WithdrawRecordViewHolder>(target, finder, source);
  }
}
