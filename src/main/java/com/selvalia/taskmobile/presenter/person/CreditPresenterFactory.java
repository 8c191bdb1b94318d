/*
 * Dagger Factory for CreditPresenter. create wraps a Provider of ApiWrapper, and each get call
 * pulls an ApiWrapper and returns a newly built presenter. Nothing is cached, so each get gives
 * its own instance.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditPresenterFactory implements Factory<CreditPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public CreditPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public CreditPresenter get() {
        return new CreditPresenter(dataManagerProvider.get());
    }

    public static Factory<CreditPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new CreditPresenterFactory(dataManagerProvider);
    }
}
