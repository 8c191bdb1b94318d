/*
 * Dagger members injector for SplashActivity, built through create or the constructor with a
 * presenter provider. injectMembers simply forwards to injectSplashActivity. On each call, that
 * method asks the provider for a PermissionPresenter and passes it, together with the instance, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.guide;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.permission2.PermissionPresenter;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {

    private final Provider<PermissionPresenter> presenterProvider;

    public SplashActivityMembersInjector(Provider<PermissionPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<PermissionPresenter> presenterProvider) {
        return new SplashActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        injectSplashActivity(instance);
    }

    public void injectSplashActivity(SplashActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
