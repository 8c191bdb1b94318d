/*
 * Dagger member injector that gives a SearchDetailActivity its MainTaskPresenter. The constructor
 * (or create) keeps a provider, and each injectMembers call takes a presenter from it and passes
 * it, with the activity, to BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.search;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.task.MainTaskPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchDetailActivity_MembersInjector implements MembersInjector<SearchDetailActivity> {
    private final Provider<MainTaskPresenter> presenterProvider;

    public SearchDetailActivity_MembersInjector(Provider<MainTaskPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SearchDetailActivity> create(Provider<MainTaskPresenter> presenterProvider) {
        return new SearchDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SearchDetailActivity instance) {
        injectPresenter(instance);
    }

    /**
     * Calls presenterProvider.get() on every injection, so whether activities share one presenter
     * depends on the provider's scope.
     */
    public void injectPresenter(SearchDetailActivity instance) {
        BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
