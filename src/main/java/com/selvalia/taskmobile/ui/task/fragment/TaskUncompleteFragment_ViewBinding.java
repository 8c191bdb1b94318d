/*
 * Butter Knife binding for TaskUncompleteFragment. It finds the notify text, the task list and the
 * empty layout by id in source and assigns them to the fragment's fields. unbind sets the same
 * three fields to null and can run only once.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TaskUncompleteFragment_ViewBinding<T extends TaskUncompleteFragment> implements Unbinder {
    protected T target;

    public TaskUncompleteFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // These ids are the same ones TaskUnsubmitFragment binds, so both fragments' layouts must
        // declare tv_notify, rv_task and layout_empty.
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
