/*
 * Injects a DelegatedActivity with a DelegatedPersonPresenter taken from the wrapped provider.
 * injectMembers forwards to injectActivity, which passes the result to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DelegatedActivityInjector implements MembersInjector<DelegatedActivity> {
  private final Provider<com.selvalia.taskmobile.presenter.DelegatedPersonPresenter> presenterProvider;

  public DelegatedActivityInjector(
      Provider<com.selvalia.taskmobile.presenter.DelegatedPersonPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DelegatedActivity> create(
      Provider<com.selvalia.taskmobile.presenter.DelegatedPersonPresenter> presenterProvider) {
    return new DelegatedActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DelegatedActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(DelegatedActivity instance) {
    // provider.get() runs once per injection, so injecting the same activity twice may set a
    // different presenter instance.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
