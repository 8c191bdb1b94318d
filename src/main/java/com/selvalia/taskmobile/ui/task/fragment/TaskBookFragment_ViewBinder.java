/*
 * Butter Knife binder for TaskBookFragment: bind passes the target, finder and source to a new
 * TaskBookFragment_ViewBinding and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskBookFragment_ViewBinder implements ViewBinder<TaskBookFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskBookFragment target, Object source) {
    return new TaskBookFragment_ViewBinding<>(target, finder, source);
  }
}
