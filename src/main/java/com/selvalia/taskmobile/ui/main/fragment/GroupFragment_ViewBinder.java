/*
 * Binds a GroupFragment for ButterKnife. bind delegates to createUnbinder, which looks up the
 * WebView at once and returns the Unbinder that later clears it.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFragment_ViewBinder implements ViewBinder<GroupFragment> {
    @Override
    public Unbinder bind(Finder finder, GroupFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, GroupFragment target, Object source) {
        return new GroupFragment_Unbinder<>(target, finder, source);
    }
}
