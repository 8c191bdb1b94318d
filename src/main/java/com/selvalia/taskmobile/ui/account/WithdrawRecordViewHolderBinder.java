/*
 * Binds one row of the withdraw-record list by looking up the row's five views by id and storing
 * them on a WithdrawRecordViewHolder nested in WithdrawRecordActivity's adapter. unbind clears
 * them again.
 */
package com.selvalia.taskmobile.ui.account;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class WithdrawRecordViewHolderBinder<T extends WithdrawRecordActivity.WithdrawRecordAdapter.WithdrawRecordViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each view holder gets its own binder instance, so its fields refer only to views found under
   * its own source. A missing or mistyped id fails that holder's construction.
   */
  public WithdrawRecordViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvExchangeMoney = finder.findRequiredViewAsType(source, R.id.item_withdraw_record_exchange_money, "field 'tvExchangeMoney'", TextView.class);
    target.tvGetMoneyAmount = finder.findRequiredViewAsType(source, R.id.item_withdraw_record_get_money, "field 'tvGetMoneyAmount'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.item_withdraw_record_time, "field 'tvTime'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.item_withdraw_record_date, "field 'tvDate'", TextView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.item_withdraw_record_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a holder from being unbound twice, since the final line of unbind makes this.target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExchangeMoney = null;
    target.tvGetMoneyAmount = null;
    target.tvTime = null;
    target.tvDate = null;
    target.rlContent = null;

    this.target = null;
  }
}
