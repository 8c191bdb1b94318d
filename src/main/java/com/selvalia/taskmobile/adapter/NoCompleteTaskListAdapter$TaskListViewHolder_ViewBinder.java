/*
 * Lets ButterKnife bind NoCompleteTaskListAdapter.TaskListViewHolder: bind passes the holder,
 * finder and source object to a new NoCompleteTaskListViewBinder and returns that object as the
 * Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoCompleteTaskListAdapter$TaskListViewHolder_ViewBinder
  implements ViewBinder<NoCompleteTaskListAdapter.TaskListViewHolder>
{
  public Unbinder bind(Finder paramFinder, NoCompleteTaskListAdapter.TaskListViewHolder paramTaskListViewHolder, Object paramObject)
  {
    return new NoCompleteTaskListViewBinder<>(paramTaskListViewHolder, paramFinder, paramObject);
  }
}
