/*
 * Lets ButterKnife bind ModifyTaskListAdapter.TaskListViewHolder: bind passes the holder, finder
 * and source object to a new ModifyTaskListViewBinder and returns that object as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyTaskListAdapter$TaskListViewHolder_ViewBinder
  implements ViewBinder<ModifyTaskListAdapter.TaskListViewHolder>
{
  public Unbinder bind(Finder paramFinder, ModifyTaskListAdapter.TaskListViewHolder paramTaskListViewHolder, Object paramObject)
  {
    return new ModifyTaskListViewBinder<>(paramTaskListViewHolder, paramFinder, paramObject);
  }
}
