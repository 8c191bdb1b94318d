/*
 * Fills GroupFragment.wvGroup from the source with the view found under R.id.wv_group, and clears
 * the field again on unbind. findRequiredViewAsType fails when that view is missing or is not a
 * WebView.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.selvalia.taskmobile.R;

public class GroupFragment_Unbinder<T extends GroupFragment> implements Unbinder {
    protected T target;

    public GroupFragment_Unbinder(final T target, Finder finder, Object source) {
        this.target = target;

        target.wvGroup = finder.findRequiredViewAsType(source, R.id.wv_group, "field 'wvGroup'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled after the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.wvGroup = null;

        this.target = null;
    }
}
