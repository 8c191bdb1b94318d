/*
 * Dagger members injector for MainActivity. It holds an AppPresenter provider, and on each
 * injectMembers call it takes one presenter from the provider and hands it to the base activity's
 * injector to store on the activity. The static create works the same as the constructor.
 */
package com.selvalia.taskmobile.ui.main.activity;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.main.AppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<AppPresenter> presenterProvider;

    public MainActivityMembersInjector(Provider<AppPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<AppPresenter> presenterProvider) {
        return new MainActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        this.injectPresenter(instance);
    }

    public void injectPresenter(MainActivity instance) {
        // Calls get() once per injection, so which instance arrives depends on the provider's
        // scope.
        BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
