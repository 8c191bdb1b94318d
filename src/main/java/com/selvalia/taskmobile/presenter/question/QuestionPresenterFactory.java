/*
 * Dagger Factory for QuestionPresenter. create wraps a Provider of ApiWrapper, and each get call
 * takes an ApiWrapper from it and returns a new presenter. No instance is retained, so repeated
 * gets yield separate presenters.
 */
package com.selvalia.taskmobile.presenter.question;

import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionPresenterFactory implements Factory<QuestionPresenter> {
    private final Provider<ApiWrapper> dataManagerProvider;

    public QuestionPresenterFactory(Provider<ApiWrapper> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public QuestionPresenter get() {
        return new QuestionPresenter(dataManagerProvider.get());
    }

    public static Factory<QuestionPresenter> create(Provider<ApiWrapper> dataManagerProvider) {
        return new QuestionPresenterFactory(dataManagerProvider);
    }
}
