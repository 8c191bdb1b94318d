/*
 * Supplies a WithdrawDetailActivity with its WithdrawDetailPresenter. injectMembers fetches one
 * from the provider on each call and passes it, together with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.WithdrawDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WithdrawDetailActivityMembersInjector implements MembersInjector<WithdrawDetailActivity> {
  private final Provider<WithdrawDetailPresenter> serviceProvider;

  public WithdrawDetailActivityMembersInjector(Provider<WithdrawDetailPresenter> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WithdrawDetailActivity> create(Provider<WithdrawDetailPresenter> serviceProvider) {
    return new WithdrawDetailActivityMembersInjector(serviceProvider);
  }

  /**
   * Fulfils Dagger's MembersInjector contract by delegating to injectActivity, which can also be
   * called directly.
   */
  @Override
  public void injectMembers(WithdrawDetailActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(WithdrawDetailActivity instance) {
      // Whether the same presenter comes back each time depends on the provider, not on this
      // class.
      BaseActivityMembersInjector.injectPresenter(instance, serviceProvider.get());
  }
}
