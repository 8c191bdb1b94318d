/*
 * Sets the mPresenter field of a BaseLazyFragment from a Provider. injectMembers casts its untyped
 * target, so any other object throws ClassCastException. The static injectPresenter is also what
 * LazyFragmentMembersInjector calls.
 */
package com.selvalia.taskmobile.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLazyFragmentMembersInjector<P extends MvpPresenter> implements MembersInjector {
    private final Provider<P> presenterProvider;

    public BaseLazyFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends MvpPresenter> MembersInjector<BaseLazyFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseLazyFragmentMembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(Object target) {
        injectLazyFragment((BaseLazyFragment<P>) target);
    }

    public void injectLazyFragment(BaseLazyFragment<P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends MvpPresenter> void injectPresenter(BaseLazyFragment<P> instance, P presenter) {
        // Writes the protected field directly, which works because this class is in the same
        // package.
        instance.mPresenter = presenter;
    }
}
