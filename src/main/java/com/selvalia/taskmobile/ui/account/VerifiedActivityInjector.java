/*
 * Supplies a VerifiedActivity with a VerifiedPresenter. injectMembers routes through
 * injectActivity, which takes a presenter from the provider and gives it, with the activity, to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.VerifiedPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VerifiedActivityInjector implements MembersInjector<VerifiedActivity> {
  private final Provider<VerifiedPresenter> provider;

  public VerifiedActivityInjector(Provider<VerifiedPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<VerifiedActivity> create(Provider<VerifiedPresenter> provider) {
    return new VerifiedActivityInjector(provider);
  }

  @Override
    public void injectMembers(VerifiedActivity instance) {
      injectActivity(instance);
    }

  public void injectActivity(VerifiedActivity activity) {
    // Each injection calls provider.get() once; the provider alone determines whether the
    // presenter is fresh.
    BaseActivityMembersInjector.injectPresenter(activity, provider.get());
  }
}
