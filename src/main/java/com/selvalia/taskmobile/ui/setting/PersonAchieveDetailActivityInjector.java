/*
 * Injects an AchieveDetailPresenter from its Provider into a PersonAchieveDetailActivity through
 * BaseActivityMembersInjector.injectPresenter. injectMembers accepts any Object and casts it,
 * while injectActivity is the typed route.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.AchieveDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonAchieveDetailActivityInjector implements MembersInjector {
  private final Provider<AchieveDetailPresenter> presenterProvider;

  public PersonAchieveDetailActivityInjector(Provider<AchieveDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonAchieveDetailActivity> create(
      Provider<AchieveDetailPresenter> presenterProvider) {
    return new PersonAchieveDetailActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing an activity of any other type throws ClassCastException here.
    injectActivity((PersonAchieveDetailActivity) instance);
  }

  public void injectActivity(PersonAchieveDetailActivity instance) {
    // get() runs on every injection; the provider's scope decides whether the presenter is new or
    // shared.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
