/*
 * Fills three TextViews, tvName, tvTime and tvChange, of a PersonBeanDetailAdapter holder from a
 * source object, and clears them in unbind. Any lookup that fails throws during construction.
 * unbind works once; a repeat call throws IllegalStateException.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class PersonBeanDetailViewBinder<T extends PersonBeanDetailAdapter.PersonAchieveListViewHolder>
    implements Unbinder {
  protected T target;

  public PersonBeanDetailViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the view is
    // missing or is not a TextView.
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvChange = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvTime = null;
    target.tvChange = null;

    // Cleared last, so the null check above fails on any later call.
    this.target = null;
  }
}
