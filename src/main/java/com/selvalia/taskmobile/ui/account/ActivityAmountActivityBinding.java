/*
 * Fills the three view fields of an ActivityAmountActivity when it is constructed, and sets them
 * back to null in unbind. Each view is looked up by id through the Finder and must exist with the
 * stated type. The binding holds its target only until unbind runs.
 */
package com.selvalia.taskmobile.ui.account;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;

public class ActivityAmountActivityBinding<T extends ActivityAmountActivity> implements Unbinder {
  protected T target;

  public ActivityAmountActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTitleLayout = finder.findRequiredViewAsType(source, R.id.activity_activity_amount_title, "field 'mTitleLayout'", TitleLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.activity_activity_amount_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.activity_activity_amount_empty, "field 'mEmptyLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleLayout = null;
    target.mRecyclerView = null;
    target.mEmptyLayout = null;

    this.target = null;
  }
}
