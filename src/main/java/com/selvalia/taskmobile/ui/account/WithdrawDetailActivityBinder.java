/*
 * Finds the withdraw-detail screen's title, time text, list and reason container by id and stores
 * them in a WithdrawDetailActivity. unbind clears those four fields and may run only once.
 */
package com.selvalia.taskmobile.ui.account;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class WithdrawDetailActivityBinder<T extends WithdrawDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Only field lookups happen here, so unbind has no listeners to remove. An absent or mistyped
   * view makes construction fail at that lookup.
   */
  public WithdrawDetailActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_detail_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mTvTime = finder.findRequiredViewAsType(source, R.id.activity_withdraw_detail_time, "field 'mTvTime'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_withdraw_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mReasonLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_detail_reason_layout, "field 'mReasonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target becomes null at the end of unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mTvTime = null;
    target.mRecyclerView = null;
    target.mReasonLayout = null;

    this.target = null;
  }
}
