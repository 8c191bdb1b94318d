/*
 * Dagger member injector for AboutUsActivity. create and the constructor only keep the
 * AppPresenter provider; each injectMembers call takes one presenter from it and passes it with
 * the activity to BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.main.AppPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsActivityMembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<AppPresenter> presenterProvider;

  public AboutUsActivityMembersInjector(Provider<AppPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AboutUsActivity> create(Provider<AppPresenter> presenterProvider) {
    return new AboutUsActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
