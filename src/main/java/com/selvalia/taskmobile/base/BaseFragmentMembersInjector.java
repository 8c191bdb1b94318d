/*
 * Sets the mPresenter field of a BaseFragment from a Provider, the way Dagger fills @Inject
 * fields. injectMembers casts its untyped target to BaseFragment, so any other object throws
 * ClassCastException. Every call fetches the presenter from the provider again.
 */
package com.selvalia.taskmobile.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentMembersInjector<P extends MvpPresenter> implements MembersInjector {
    private final Provider<P> presenterProvider;

    @Override
    public void injectMembers(Object target) {
        injectFragment((BaseFragment<P>) target);
    }

    public BaseFragmentMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends MvpPresenter> MembersInjector<BaseFragment<P>> create(Provider<P> presenterProvider) {
        return new BaseFragmentMembersInjector<P>(presenterProvider);
    }

    public void injectFragment(BaseFragment<P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends MvpPresenter> void injectPresenter(BaseFragment<P> instance, P presenter) {
        // Writes the protected field directly, which works because this class is in the same
        // package.
        instance.mPresenter = presenter;
    }
}
