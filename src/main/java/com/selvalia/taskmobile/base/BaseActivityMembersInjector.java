/*
 * Sets the mPresenter field of a BaseActivity from a Provider, the way Dagger fills @Inject
 * fields. injectMembers casts its untyped target to BaseActivity, so any other object throws
 * ClassCastException. Every call asks the provider again, so whether a new presenter is made
 * depends on the provider's scope.
 */
package com.selvalia.taskmobile.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityMembersInjector<P extends MvpPresenter> implements MembersInjector {
    private final Provider<P> presenterProvider;

    @Override
    public void injectMembers(Object target) {
        injectActivity((BaseActivity<P>)target);
    }

    public BaseActivityMembersInjector(Provider<P> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static <P extends MvpPresenter> MembersInjector<BaseActivity<P>> create(Provider<P> presenterProvider) {
        return new BaseActivityMembersInjector<P>(presenterProvider);
    }

    public void injectActivity(BaseActivity<P> instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static <P extends MvpPresenter> void injectPresenter(BaseActivity<P> instance, P presenter) {
        // Writes the protected field directly, which works because this class is in the same
        // package.
        instance.mPresenter = presenter;
    }
}
