/*
 * Binds the title bar, the RecyclerView and the PPZSwipeRefreshLayout of a PersonBeanActivity into
 * its fields, and nulls all three on unbind, which may run only once.
 */
package com.selvalia.taskmobile.ui.setting;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.TitleLayout;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class PersonBeanActivityBinding<T extends PersonBeanActivity> implements Unbinder {
  protected T target;

  public PersonBeanActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.layoutTitle = finder.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleLayout.class);
    // A missing or mistyped view throws IllegalStateException naming the field; srlRefresh is then
    // left unset.
    target.rvBean = finder.findRequiredViewAsType(source, R.id.rv_bean, "field 'rvBean'", RecyclerView.class);
    target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", PPZSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTitle = null;
    target.rvBean = null;
    target.srlRefresh = null;

    this.target = null;
  }
}
