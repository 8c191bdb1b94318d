/*
 * Supplies a ModifyAlipayActivity with an AlipayInfoPresenter. injectMembers fetches one from the
 * provider and passes it, together with the activity, to
 * BaseActivityMembersInjector.injectPresenter. create is a static factory equivalent to the
 * constructor.
 */
package com.selvalia.taskmobile.ui.account;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.AlipayInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ModifyAlipayActivityInjector implements MembersInjector<ModifyAlipayActivity> {
  private final Provider<AlipayInfoPresenter> provider;

  public ModifyAlipayActivityInjector(Provider<AlipayInfoPresenter> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ModifyAlipayActivity> create(Provider<AlipayInfoPresenter> provider) {
    return new ModifyAlipayActivityInjector(provider);
  }

  @Override
    public void injectMembers(ModifyAlipayActivity instance) {
      injectActivity(instance);
    }

  public void injectActivity(ModifyAlipayActivity activity) {
    // provider.get() runs on every injection; whether it returns a new or a shared presenter is up
    // to the provider.
    BaseActivityMembersInjector.injectPresenter(activity, provider.get());
  }
}
