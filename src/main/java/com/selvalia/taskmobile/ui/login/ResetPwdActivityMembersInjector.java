/*
 * Supplies a ResetPwdActivity with its ResetPresenter. injectMembers delegates to injectActivity,
 * which takes a presenter from the provider and passes it to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.login.ResetPresenter;

public final class ResetPwdActivityMembersInjector implements MembersInjector<ResetPwdActivity> {
  private final Provider<ResetPresenter> provider;

  public ResetPwdActivityMembersInjector(Provider<ResetPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ResetPwdActivity> create(Provider<ResetPresenter> provider) {
    return new ResetPwdActivityMembersInjector(provider);
  }

  @Override
  public void injectMembers(ResetPwdActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(ResetPwdActivity instance) {
    // provider.get() runs on every injection. Whether it returns a new or shared presenter depends
    // on the provider's binding.
    BaseActivityMembersInjector.injectPresenter(instance, provider.get());
  }
}
