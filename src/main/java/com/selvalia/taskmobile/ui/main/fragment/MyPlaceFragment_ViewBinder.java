/*
 * Binds a MyPlaceFragment for ButterKnife. bind delegates to createUnbinder, which builds a
 * MyPlaceFragmentBinding for the target from the finder and source and returns it as the Unbinder.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPlaceFragment_ViewBinder implements ViewBinder<MyPlaceFragment> {
    @Override
    public Unbinder bind(Finder finder, MyPlaceFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, MyPlaceFragment target, Object source) {
        return new MyPlaceFragmentBinding<>(target, finder, source);
    }
}
