/*
 * Dagger Factory for AchieveNumPresenter. create wraps a Provider of ApiWrapper, and each get call
 * obtains an ApiWrapper from it and returns a new presenter. No presenter is cached, so each get
 * gives a separate one.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchieveNumPresenterFactory implements Factory<AchieveNumPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public AchieveNumPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AchieveNumPresenter get() {
        return new AchieveNumPresenter(dataManagerProvider.get());
    }

    public static Factory<AchieveNumPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new AchieveNumPresenterFactory(dataManagerProvider);
    }
}
