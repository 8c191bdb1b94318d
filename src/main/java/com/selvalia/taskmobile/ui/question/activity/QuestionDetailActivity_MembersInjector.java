/*
 * Dagger members injector for QuestionDetailActivity: each injectMembers call asks the provider
 * for a QuestionPresenter and passes it to the base activity injector's presenter setter. Build it
 * with create or the constructor, then inject once the activity exists.
 */
package com.selvalia.taskmobile.ui.question.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.question.QuestionPresenter;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<QuestionPresenter> dataManagerProvider;

  public QuestionDetailActivity_MembersInjector(
      Provider<QuestionPresenter> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<QuestionDetailActivity> create(
      Provider<QuestionPresenter> dataManagerProvider) {
    return new QuestionDetailActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    // The provider is asked again on every injection, so whether activities share one presenter
    // depends on that provider's scope.
    BaseActivityMembersInjector.injectPresenter(instance, dataManagerProvider.get());
  }
}
