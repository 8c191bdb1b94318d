/*
 * Injects a WithdrawRecordPresenter into a WithdrawRecordActivity by fetching it from the held
 * provider and handing both to BaseActivityMembersInjector.injectPresenter. create is a static
 * factory equivalent to the constructor.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.WithdrawRecordPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WithdrawRecordActivityMembersInjector implements MembersInjector<WithdrawRecordActivity> {
  private final Provider<WithdrawRecordPresenter> serviceProvider;

  public WithdrawRecordActivityMembersInjector(Provider<WithdrawRecordPresenter> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  /**
   * Declared to return the MembersInjector interface, so callers see only injectMembers.
   */
  public static MembersInjector<WithdrawRecordActivity> create(Provider<WithdrawRecordPresenter> serviceProvider) {
    return new WithdrawRecordActivityMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(WithdrawRecordActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WithdrawRecordActivity instance) {
      // The provider is consulted on every injection, giving one presenter per call unless the
      // provider returns a shared one.
      BaseActivityMembersInjector.injectPresenter(instance, serviceProvider.get());
  }
}
