/*
 * Binds a filter row's interval text, task label and check icon into the holder, and clears them
 * in unbind. tvTask and ivChecked are read from the item_check_box ids rather than ids named after
 * the fields. All three lookups run in the constructor, and unbind is valid once.
 */
package com.selvalia.taskmobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TaskFilterViewBinder<T extends TaskFilterAdapter.TaskFilterViewHolder> implements Unbinder {
  protected T target;

  public TaskFilterViewBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvInterval = finder.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // Throws IllegalStateException naming 'tvTask' if item_check_box_text is missing or is not a
    // TextView.
    target.tvTask = finder.findRequiredViewAsType(source, R.id.item_check_box_text, "field 'tvTask'", TextView.class);
    target.ivChecked = finder.findRequiredViewAsType(source, R.id.item_check_box_icon, "field 'ivChecked'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target means bindings were already released, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInterval = null;
    target.tvTask = null;
    target.ivChecked = null;

    // Reset after the fields so that repeated calls are caught.
    this.target = null;
  }
}
