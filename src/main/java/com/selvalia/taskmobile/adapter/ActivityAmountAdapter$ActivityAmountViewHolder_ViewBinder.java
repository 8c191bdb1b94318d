/*
 * Implements ButterKnife's ViewBinder for the activity amount row holder by returning a new
 * ActivityAmountViewHolder_Unbinder built from the target holder, finder and source object.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityAmountAdapter$ActivityAmountViewHolder_ViewBinder implements ViewBinder<ActivityAmountAdapter.ActivityAmountViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ActivityAmountAdapter.ActivityAmountViewHolder target,
      Object source) {
    return new ActivityAmountViewHolder_Unbinder<>(target, finder, source);
  }
}
