/*
 * Supplies a SetPhoneActivity with a PhonePresenter. injectMembers calls injectActivity, which
 * fetches the presenter from the provider and passes it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.PhonePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SetPhoneActivityInjector implements MembersInjector<SetPhoneActivity> {
  private final Provider<PhonePresenter> provider;

  public SetPhoneActivityInjector(Provider<PhonePresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<SetPhoneActivity> create(Provider<PhonePresenter> provider) {
    return new SetPhoneActivityInjector(provider);
  }

  @Override
    public void injectMembers(SetPhoneActivity instance) {
      injectActivity(instance);
    }

  public void injectActivity(SetPhoneActivity activity) {
    // provider.get() is called per injection, so the provider decides whether activities share a
    // presenter.
    BaseActivityMembersInjector.injectPresenter(activity, provider.get());
  }
}
