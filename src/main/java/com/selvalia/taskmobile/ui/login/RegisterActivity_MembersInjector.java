/*
 * Gives a RegisterActivity its RegisterPresenter under Dagger's MembersInjector contract. create
 * or the constructor keeps the provider, and injectMembers runs injectPresenter. That method asks
 * the provider for a presenter on each call and passes it, together with the activity, to
 * BaseActivityMembersInjector.
 */
package com.selvalia.taskmobile.ui.login;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.login.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector
        implements MembersInjector<RegisterActivity> {
    private final Provider<RegisterPresenter> presenterProvider;

    public RegisterActivity_MembersInjector(Provider<RegisterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RegisterActivity> create(Provider<RegisterPresenter> presenterProvider) {
        return new RegisterActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RegisterActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(RegisterActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, this.presenterProvider.get());
    }
}
