/*
 * Butter Knife binding for TaskModifyFragment. Its constructor finds the notify text, task list,
 * refresh layout and empty layout in source and assigns them to the fragment's fields. unbind
 * clears those same four fields and drops the target, which ends the binding.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;
import com.selvalia.taskmobile.widget.refresh.PPZSwipeRefreshLayout;

public class TaskModifyFragment_ViewBinding<T extends TaskModifyFragment> implements Unbinder {
    protected T target;

    public TaskModifyFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.tvNotify = finder.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.rvTask = finder.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
        // The view with id srl_refresh must be a PPZSwipeRefreshLayout in the fragment's layout,
        // or this required lookup fails when the binding is created.
        target.srlRefresh = finder.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", PPZSwipeRefreshLayout.class);
        target.layoutEmpty = finder.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The binding can be released only once, because target becomes null at the end of unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvNotify = null;
        target.rvTask = null;
        target.srlRefresh = null;
        target.layoutEmpty = null;

        this.target = null;
    }
}
