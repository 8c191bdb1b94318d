/*
 * Injects a UserInfoPresenter from its Provider into a PersonInfoActivity through
 * BaseActivityMembersInjector.injectPresenter; injectMembers casts its Object argument.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.UserInfoPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonInfoActivityInjector implements MembersInjector {
  private final Provider<UserInfoPresenter> presenterProvider;

  public PersonInfoActivityInjector(Provider<UserInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonInfoActivity> create(Provider<UserInfoPresenter> presenterProvider) {
    return new PersonInfoActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An instance of any other type throws ClassCastException.
    injectActivity((PersonInfoActivity) instance);
  }

  public void injectActivity(PersonInfoActivity instance) {
    // The provider is asked on each injection, and its scope decides whether the presenter is
    // shared.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
