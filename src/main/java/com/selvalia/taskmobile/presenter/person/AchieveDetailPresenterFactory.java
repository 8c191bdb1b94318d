/*
 * Dagger Factory for AchieveDetailPresenter. create wraps a Provider of ApiWrapper, and each get
 * call pulls an ApiWrapper from it and returns a new presenter. No instance is kept, so every get
 * yields a separate presenter.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchieveDetailPresenterFactory implements Factory<AchieveDetailPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public AchieveDetailPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AchieveDetailPresenter get() {
        return new AchieveDetailPresenter(dataManagerProvider.get());
    }

    public static Factory<AchieveDetailPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new AchieveDetailPresenterFactory(dataManagerProvider);
    }
}
