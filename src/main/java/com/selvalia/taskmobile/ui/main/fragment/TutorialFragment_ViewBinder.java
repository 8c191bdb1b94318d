/*
 * Binds a TutorialFragment for ButterKnife. bind delegates to createUnbinder, which builds a
 * TutorialFragmentBinding for the target from the finder and source and returns it as the
 * Unbinder.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialFragment_ViewBinder implements ViewBinder<TutorialFragment> {
    @Override
    public Unbinder bind(Finder finder, TutorialFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, TutorialFragment target, Object source) {
        return new TutorialFragmentBinding<>(target, finder, source);
    }
}
