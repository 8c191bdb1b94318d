/*
 * Supplies a PersonAchieveActivity with an AchieveNumPresenter taken from a Provider, and leaves
 * the actual assignment to BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.AchieveNumPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonAchieveActivityInjector implements MembersInjector {
  private final Provider<AchieveNumPresenter> presenterProvider;

  public PersonAchieveActivityInjector(Provider<AchieveNumPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * A typed factory over the raw-typed class, so callers receive a
   * MembersInjector<PersonAchieveActivity>.
   */
  public static MembersInjector<PersonAchieveActivity> create(Provider<AchieveNumPresenter> presenterProvider) {
    return new PersonAchieveActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a PersonAchieveActivity fails here with ClassCastException.
    injectActivity((PersonAchieveActivity) instance);
  }

  public void injectActivity(PersonAchieveActivity instance) {
    // The provider is asked once per injection, so the provider's scope decides whether activities
    // share one presenter.
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
