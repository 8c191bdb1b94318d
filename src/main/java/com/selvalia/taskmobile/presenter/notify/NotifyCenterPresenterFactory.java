/*
 * Dagger Factory for NotifyCenterPresenter. create wraps a Provider of ApiWrapper, and each get
 * call asks that provider for an ApiWrapper and returns a new presenter built with it. Nothing is
 * cached, so two get calls give two presenters.
 */
package com.selvalia.taskmobile.presenter.notify;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotifyCenterPresenterFactory implements Factory<NotifyCenterPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public NotifyCenterPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public NotifyCenterPresenter get() {
        return new NotifyCenterPresenter(dataManagerProvider.get());
    }

    public static Factory<NotifyCenterPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new NotifyCenterPresenterFactory(dataManagerProvider);
    }
}
