/*
 * Finds the withdraw-record screen's title, refresh layout, list and empty layout by id and
 * assigns them to a WithdrawRecordActivity. unbind nulls the same four fields again.
 */
package com.selvalia.taskmobile.ui.account;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class WithdrawRecordActivityBinder<T extends WithdrawRecordActivity> implements Unbinder {
  protected T target;

  /**
   * Construction fails on the first view that is missing or of the wrong type, leaving the later
   * fields unset.
   */
  public WithdrawRecordActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_record_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_record_refresh, "field 'mRefreshLayout'", PPZSwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_withdraw_record_listview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.activity_withdraw_record_empty, "field 'mEmptyLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Set to null by the last line of unbind, so unbinding twice throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
