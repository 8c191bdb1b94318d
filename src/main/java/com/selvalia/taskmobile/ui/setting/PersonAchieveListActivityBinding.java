/*
 * Binds the title bar, the PPZSwipeRefreshLayout, the RecyclerView and the layoutEmpty
 * RelativeLayout of a PersonAchieveListActivity into its fields, and nulls the same four fields on
 * unbind, which may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class PersonAchieveListActivityBinding<T extends PersonAchieveListActivity> implements Unbinder {
  protected T target;

  public PersonAchieveListActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleLayout.class);
    // srlRefresh is bound before rvAchieve here; the order matters only in that a failing lookup
    // leaves every later field unset.
    target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", PPZSwipeRefreshLayout.class);
    target.rvAchieve = finder.findRequiredViewAsType(source, R.id.rv_achieve, "field 'rvAchieve'", RecyclerView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTitle = null;
    target.srlRefresh = null;
    target.rvAchieve = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
