/*
 * Supplies a MyAccountActivity with an AccountPresenter. injectMembers delegates to
 * injectActivity, which takes one presenter from the provider and hands it with the activity to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.AccountPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyAccountActivityInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<AccountPresenter> provider;

  public MyAccountActivityInjector(Provider<AccountPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<MyAccountActivity> create(Provider<AccountPresenter> provider) {
    return new MyAccountActivityInjector(provider);
  }

  @Override
    public void injectMembers(MyAccountActivity instance) {
      injectActivity(instance);
    }

  public void injectActivity(MyAccountActivity activity) {
    // A presenter is requested on each injection; whether it is new or shared is decided by the
    // provider.
    BaseActivityMembersInjector.injectPresenter(activity, provider.get());
  }
}
