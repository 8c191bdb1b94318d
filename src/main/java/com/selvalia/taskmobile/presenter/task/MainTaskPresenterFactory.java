/*
 * Dagger Factory for MainTaskPresenter. create wraps a Provider of ApiWrapper, and each get call
 * obtains an ApiWrapper and builds a new presenter. Nothing is cached, so every get returns a
 * separate instance.
 */
package com.selvalia.taskmobile.presenter.task;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTaskPresenterFactory implements Factory<MainTaskPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public MainTaskPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public MainTaskPresenter get() {
        return new MainTaskPresenter(dataManagerProvider.get());
    }

    public static Factory<MainTaskPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new MainTaskPresenterFactory(dataManagerProvider);
    }
}
