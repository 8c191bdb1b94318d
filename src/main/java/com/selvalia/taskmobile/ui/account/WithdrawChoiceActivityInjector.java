/*
 * Supplies a WithdrawChoiceActivity with a WithdrawPersonPresenter. injectMembers calls
 * injectActivity, which obtains the presenter from the provider and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter. create is a static factory equivalent to the
 * constructor.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.WithdrawPersonPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WithdrawChoiceActivityInjector implements MembersInjector<WithdrawChoiceActivity> {
  private final Provider<WithdrawPersonPresenter> provider;

  public WithdrawChoiceActivityInjector(Provider<WithdrawPersonPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<WithdrawChoiceActivity> create(Provider<WithdrawPersonPresenter> provider) {
    return new WithdrawChoiceActivityInjector(provider);
  }

  @Override
    public void injectMembers(WithdrawChoiceActivity instance) {
      injectActivity(instance);
    }

  public void injectActivity(WithdrawChoiceActivity activity) {
    // The presenter is fetched anew on every injection; its lifetime is governed by the provider.
    BaseActivityMembersInjector.injectPresenter(activity, provider.get());
  }
}
