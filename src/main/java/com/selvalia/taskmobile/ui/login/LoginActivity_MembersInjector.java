/*
 * Gives a LoginActivity its LoginPresenter under Dagger's MembersInjector contract. create or the
 * constructor keeps the provider. injectMembers is the entry point: it runs injectPresenter, which
 * takes a presenter from the provider and hands it to the shared base-activity injector.
 */
package com.selvalia.taskmobile.ui.login;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {

    private final Provider<LoginPresenter> presenterProvider;

    public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
        return new LoginActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        injectPresenter(instance);
    }

    public void injectPresenter(LoginActivity instance) {
        // The provider is asked again on every injection, so the activity gets whatever it yields
        // at that moment.
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }

}
