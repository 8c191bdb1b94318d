/*
 * Dagger Factory for ChangePasswordPresenter. create wraps a Provider of ApiWrapper, and each get
 * call takes an ApiWrapper from that provider and constructs a new presenter. No instance is held,
 * so two get calls produce two presenters.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePasswordPresenterFactory implements Factory<ChangePasswordPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public ChangePasswordPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ChangePasswordPresenter get() {
        return new ChangePasswordPresenter(dataManagerProvider.get());
    }

    public static Factory<ChangePasswordPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new ChangePasswordPresenterFactory(dataManagerProvider);
    }
}
