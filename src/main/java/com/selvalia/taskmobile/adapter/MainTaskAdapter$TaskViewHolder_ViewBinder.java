/*
 * Butter Knife view binder for MainTaskAdapter's TaskViewHolder: bind returns a new
 * MainTaskViewHolder_Unbinder built from the target holder, finder and source view.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainTaskAdapter$TaskViewHolder_ViewBinder implements ViewBinder<MainTaskAdapter.TaskViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MainTaskAdapter.TaskViewHolder target, Object source) {
    return new MainTaskViewHolder_Unbinder<>(target, finder, source);
  }
}
