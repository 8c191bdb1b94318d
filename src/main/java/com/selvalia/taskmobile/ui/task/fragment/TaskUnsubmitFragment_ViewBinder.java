/*
 * Butter Knife binder: bind builds a TaskUnsubmitFragment_ViewBinding, which finds the views
 * immediately and is returned as the Unbinder.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskUnsubmitFragment_ViewBinder implements ViewBinder<TaskUnsubmitFragment> {
  @Override
  public Unbinder bind(Finder finder, TaskUnsubmitFragment target, Object source) {
    return new TaskUnsubmitFragment_ViewBinding<>(target, finder, source);
  }
}
