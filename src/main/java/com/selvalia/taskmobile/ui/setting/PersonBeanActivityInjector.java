/*
 * Injects a CreditPresenter from its Provider into a PersonBeanActivity via
 * BaseActivityMembersInjector.injectPresenter; injectMembers casts its Object argument.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.CreditPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonBeanActivityInjector implements MembersInjector {
  private final Provider<CreditPresenter> presenterProvider;

  public PersonBeanActivityInjector(Provider<CreditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonBeanActivity> create(Provider<CreditPresenter> presenterProvider) {
    return new PersonBeanActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A non-PersonBeanActivity instance throws ClassCastException.
    injectActivity((PersonBeanActivity) instance);
  }

  public void injectActivity(PersonBeanActivity instance) {
    // Fetches from the provider on each injection, so its scope decides sharing.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
