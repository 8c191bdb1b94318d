/*
 * Injects an AchieveListPresenter from its Provider into a PersonAchieveListActivity through
 * BaseActivityMembersInjector.injectPresenter; create gives callers the typed MembersInjector.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.AchieveListPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonAchieveListActivityInjector implements MembersInjector {
  private final Provider<AchieveListPresenter> presenterProvider;

  public PersonAchieveListActivityInjector(Provider<AchieveListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonAchieveListActivity> create(Provider<AchieveListPresenter> presenterProvider) {
    return new PersonAchieveListActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any other instance type fails with ClassCastException.
    injectActivity((PersonAchieveListActivity) instance);
  }

  public void injectActivity(PersonAchieveListActivity instance) {
    // One get() per injection; whether the presenter is shared depends on the provider.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
