/*
 * Binds a TaskListActivity: bind delegates to bindActivity, which takes Resources from the context
 * the finder resolves for source and returns a TaskListActivityBinding whose unbind undoes the
 * binding.
 */
package com.selvalia.taskmobile.ui.task.activity;

import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TaskListActivity_ViewBinder implements ViewBinder<TaskListActivity> {
  @Override
  public Unbinder bind(Finder finder, TaskListActivity target, Object source) {
    return bindActivity(finder, target, source);
  }
  public Unbinder bindActivity(Finder finder, TaskListActivity target, Object source) {
    Resources res = finder.getContext(source).getResources();
    return new TaskListActivityBinding<TaskListActivity>(target, finder, source, res);
  }
}
