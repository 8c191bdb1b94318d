/*
 * Injects the presenter into a LazyFragment by reusing the static
 * BaseLazyFragmentMembersInjector.injectPresenter, since the field lives in that base class.
 * injectMembers casts its untyped target, so any other object throws ClassCastException.
 */
package com.selvalia.taskmobile.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LazyFragmentMembersInjector<P extends MvpPresenter> implements MembersInjector {
    private final Provider<P> presenterProvider;

    public LazyFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends MvpPresenter> MembersInjector<LazyFragment<P>> create(Provider<P> presenterProvider) {
        return new LazyFragmentMembersInjector<P>(presenterProvider);
    }

    @Override
    public void injectMembers(Object target) {
        injectLazyFragment((LazyFragment<P>) target);
    }

    public void injectLazyFragment(LazyFragment<P> instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
