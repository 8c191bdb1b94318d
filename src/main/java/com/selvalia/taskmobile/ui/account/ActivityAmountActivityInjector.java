/*
 * Gives an ActivityAmountActivity its ActivityAmountPresenter. create wraps a presenter provider,
 * and injectMembers forwards to injectActivity, which hands provider.get() to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityAmountActivityInjector implements MembersInjector<ActivityAmountActivity> {
  private final Provider<com.selvalia.taskmobile.presenter.ActivityAmountPresenter> presenterProvider;

  public ActivityAmountActivityInjector(
      Provider<com.selvalia.taskmobile.presenter.ActivityAmountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityAmountActivity> create(
      Provider<com.selvalia.taskmobile.presenter.ActivityAmountPresenter> presenterProvider) {
    return new ActivityAmountActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityAmountActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ActivityAmountActivity instance) {
    // The provider is asked again on every injection, so whether activities share one presenter
    // depends on how that provider is scoped.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
