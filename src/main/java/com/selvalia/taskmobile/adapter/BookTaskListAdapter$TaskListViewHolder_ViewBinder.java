/*
 * Implements ButterKnife's ViewBinder for BookTaskListAdapter's task row holder, returning a new
 * BookTaskListViewHolder_Unbinder built from the target holder, finder and source object.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookTaskListAdapter$TaskListViewHolder_ViewBinder implements ViewBinder<BookTaskListAdapter.TaskListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BookTaskListAdapter.TaskListViewHolder target, Object source) {
    return new BookTaskListViewHolder_Unbinder<>(target, finder, source);
  }
}
