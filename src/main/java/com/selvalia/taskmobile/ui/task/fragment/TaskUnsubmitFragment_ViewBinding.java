/*
 * Butter Knife binding for TaskUnsubmitFragment's three @BindView fields. The constructor finds
 * the notify text, task list and empty layout in source and assigns them. unbind sets them back to
 * null, which makes updateEmptyState in the fragment return early.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TaskUnsubmitFragment_ViewBinding<T extends TaskUnsubmitFragment> implements Unbinder {
    protected T target;

    public TaskUnsubmitFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each id must exist in fragment_task_un_submit with the expected view class, or this
        // required lookup fails.
        target.tv_notify = finder.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
        target.rvTask = finder.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tv_notify = null;
        target.rvTask = null;
        target.layoutEmpty = null;

        this.target = null;
    }
}
