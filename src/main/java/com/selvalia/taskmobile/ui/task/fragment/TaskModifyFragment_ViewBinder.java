/*
 * Butter Knife binder for TaskModifyFragment: bind passes the target, finder and source to a new
 * TaskModifyFragment_ViewBinding and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskModifyFragment_ViewBinder implements ViewBinder<TaskModifyFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskModifyFragment target, Object source) {
    return new TaskModifyFragment_ViewBinding<>(target, finder, source);
  }
}
