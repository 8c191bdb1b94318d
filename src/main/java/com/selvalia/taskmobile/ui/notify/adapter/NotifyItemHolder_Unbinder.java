/*
 * Binds and releases the two TextViews of a NotifyItemHolder. The constructor finds tv_title and
 * tv_time in source through finder, which fails if either view is missing or is not a TextView.
 * unbind nulls both fields and then the target, so a second unbind throws IllegalStateException.
 */
package com.selvalia.taskmobile.ui.notify.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class NotifyItemHolder_Unbinder<T extends NotifyItemAdapter.NotifyItemHolder> implements Unbinder {
  protected T target;

  public NotifyItemHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvTime = null;

    this.target = null;
  }
}
