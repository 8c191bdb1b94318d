/*
 * Binds and releases the views of MessageActivityFragment. The constructor finds rv_message as a
 * RecyclerView and layout_empty as a RelativeLayout in source, which fails if either view is
 * missing or of another type. unbind nulls both fields and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.selvalia.taskmobile.ui.notify.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class MessageActivityFragment_Unbinder<T extends MessageActivityFragment> implements Unbinder {
  protected T target;

  public MessageActivityFragment_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvMessage = finder.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the fragment's null checks on layoutEmpty turn late callbacks into no-ops.
    target.rvMessage = null;
    target.layoutEmpty = null;

    this.target = null;
  }
}
