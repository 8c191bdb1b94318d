/*
 * Binds a TaskDetailActivity by building the Unbinder, whose constructor does all view lookups and
 * listeners and which is returned for a later unbind.
 */
package com.selvalia.taskmobile.ui.taskdetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskDetailActivity_ViewBinder implements ViewBinder<TaskDetailActivity> {
  @Override
  public Unbinder bind(final Finder finder, final TaskDetailActivity target, Object source) {
    return new TaskDetailActivity_Unbinder<>(target, finder, source);
  }
}
