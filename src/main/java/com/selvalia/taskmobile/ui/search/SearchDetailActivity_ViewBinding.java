/*
 * Binds SearchDetailActivity's view fields to views found in source by resource id, and clears
 * them again. The constructor looks up seven views through Finder.findRequiredViewAsType, each
 * with a description naming the field it fills. unbind nulls the same seven fields and then drops
 * the target, so each binding can be unbound only once.
 */
package com.selvalia.taskmobile.ui.search;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.MultipleStatusView;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class SearchDetailActivity_ViewBinding<T extends SearchDetailActivity> implements Unbinder {
  protected T target;

  public SearchDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.mTaskListRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'mTaskListRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", PPZSwipeRefreshLayout.class);
    target.multipleStatusView = finder.findRequiredViewAsType(source, R.id.msv_status, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mLayoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'mLayoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.mTaskListRecyclerView = null;
    target.mRefreshLayout = null;
    target.multipleStatusView = null;
    target.mLayoutEmpty = null;

    // Clearing target last is what makes the check above fire on any later call.
    this.target = null;
  }
}
