/*
 * Binds the annotated views of a TaskFilterAdapter row holder by passing the holder, finder and
 * source to a TaskFilterViewBinder, which is returned as the Unbinder.
 */
package com.selvalia.taskmobile.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskFilterAdapter$TaskFilterViewHolder_ViewBinder
        implements ViewBinder<TaskFilterAdapter.TaskFilterViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TaskFilterAdapter.TaskFilterViewHolder target, Object source) {
        return new TaskFilterViewBinder<>(target, finder, source);
    }
}
