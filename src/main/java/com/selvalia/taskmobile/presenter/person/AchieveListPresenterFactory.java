/*
 * Dagger Factory for AchieveListPresenter. create wraps a Provider of ApiWrapper, and each get
 * call takes an ApiWrapper from it and builds a fresh presenter. Nothing is stored between calls,
 * so repeated gets return distinct presenters.
 */
package com.selvalia.taskmobile.presenter.person;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AchieveListPresenterFactory implements Factory<AchieveListPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public AchieveListPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public AchieveListPresenter get() {
        return new AchieveListPresenter(dataManagerProvider.get());
    }

    public static Factory<AchieveListPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new AchieveListPresenterFactory(dataManagerProvider);
    }
}
