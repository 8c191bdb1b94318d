/*
 * Binds five views of an achievement list row, four text or image views and the enclosing
 * RelativeLayout, into the holder, and clears them in unbind. Lookups happen once in the
 * constructor. Calling unbind a second time throws IllegalStateException because the target is
 * already null.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class PersonAchieveListViewBinder<T extends PersonAchieveListAdapter.PersonAchieveListViewHolder>
    implements Unbinder {
  protected T target;

  public PersonAchieveListViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws IllegalStateException that names the quoted field if the id is missing or
    // the view's class differs.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivEnter = finder.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.layoutAchieve = finder.findRequiredViewAsType(source, R.id.layout_achieve, "field 'layoutAchieve'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Guard that turns a second unbind into an exception.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.ivEnter = null;
    target.tvNum = null;
    target.layoutAchieve = null;

    // Nulled after the fields, which is what the guard above relies on.
    this.target = null;
  }
}
