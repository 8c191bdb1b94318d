/*
 * Lets ButterKnife bind NoCommitTaskListAdapter.TaskListViewHolder: bind passes the holder, finder
 * and source object to a new NoCommitTaskListViewBinder and returns that object as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoCommitTaskListAdapter$TaskListViewHolder_ViewBinder
  implements ViewBinder<NoCommitTaskListAdapter.TaskListViewHolder>
{
  public Unbinder bind(Finder paramFinder, NoCommitTaskListAdapter.TaskListViewHolder paramTaskListViewHolder, Object paramObject)
  {
    return new NoCommitTaskListViewBinder<>(paramTaskListViewHolder, paramFinder, paramObject);
  }
}
