/*
 * Butter Knife binding that, in its constructor, finds TaskBookFragment's recycler list,
 * empty-state layout and tip text view in source and stores them in the fragment's fields. unbind
 * later sets those fields back to null so the fragment stops holding the views.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class TaskBookFragment_ViewBinding<T extends TaskBookFragment> implements Unbinder {
    protected T target;

    public TaskBookFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or the view has a
        // different class. The quoted field name appears only in that error message.
        target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.fragment_task_book_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = finder.findRequiredViewAsType(source, R.id.fragment_task_book_empty, "field 'mEmptyLayout'", RelativeLayout.class);
        target.mTvTips = finder.findRequiredViewAsType(source, R.id.fragment_task_book_notify, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mTvTips = null;

        this.target = null;
    }
}
