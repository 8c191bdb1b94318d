/*
 * Binds the title bar, the RecyclerView, the PPZSwipeRefreshLayout and the layoutEmpty
 * RelativeLayout of a PersonAchieveDetailActivity into its fields, and nulls the same four fields
 * on unbind, which may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class PersonAchieveDetailActivityBinding<T extends PersonAchieveDetailActivity> implements Unbinder {
  protected T target;

  public PersonAchieveDetailActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleLayout.class);
    // Lookups run in field order; if one throws for a missing or mistyped view, the fields after
    // it stay unset.
    target.rvAchieve = finder.findRequiredViewAsType(source, R.id.rv_achieve, "field 'rvAchieve'", RecyclerView.class);
    target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", PPZSwipeRefreshLayout.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, which would otherwise find every field already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTitle = null;
    target.rvAchieve = null;
    target.srlRefresh = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
