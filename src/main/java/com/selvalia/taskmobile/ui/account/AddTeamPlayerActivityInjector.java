/*
 * Gives an AddTeamPlayerActivity its TeamIDCardPresenter. create wraps the provider, and
 * injectMembers forwards to injectActivity, which passes provider.get() to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTeamPlayerActivityInjector implements MembersInjector<AddTeamPlayerActivity> {
  private final Provider<com.selvalia.taskmobile.presenter.TeamIDCardPresenter> presenterProvider;

  public AddTeamPlayerActivityInjector(
      Provider<com.selvalia.taskmobile.presenter.TeamIDCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddTeamPlayerActivity> create(
      Provider<com.selvalia.taskmobile.presenter.TeamIDCardPresenter> presenterProvider) {
    return new AddTeamPlayerActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddTeamPlayerActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(AddTeamPlayerActivity instance) {
    // A presenter is requested from the provider each time an activity is injected, and the
    // provider decides whether that instance is shared.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
