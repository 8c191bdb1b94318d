/*
 * Binds a TaskFragment for ButterKnife. bind delegates to createUnbinder, which builds a
 * TaskFragmentBinding for the target from the finder and source and returns it.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TaskFragment_ViewBinder implements ViewBinder<TaskFragment> {
    @Override
    public Unbinder bind(Finder finder, TaskFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, TaskFragment target, Object source) {
        return new TaskFragmentBinding<>(target, finder, source);
    }
}
