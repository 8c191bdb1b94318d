/*
 * Butter Knife binder for TaskUncompleteFragment: bind passes the target, finder and source to a
 * new TaskUncompleteFragment_ViewBinding and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskUncompleteFragment_ViewBinder implements ViewBinder<TaskUncompleteFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskUncompleteFragment target, Object source) {
    return new TaskUncompleteFragment_ViewBinding<>(target, finder, source);
  }
}
