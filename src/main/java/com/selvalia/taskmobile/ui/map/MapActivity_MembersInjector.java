/*
 * Supplies MapActivity with its TaskListPresenter for Dagger: injectMembers goes through
 * injectActivity, which asks the provider for a presenter on every call and passes it to the base
 * activity's injectPresenter.
 */
package com.selvalia.taskmobile.ui.map;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.task.TaskListPresenter;

public final class MapActivity_MembersInjector implements MembersInjector<MapActivity> {
  /**
   * Queried each time injection runs; whether it hands back the same presenter depends on the
   * provider.
   */
  private final Provider<TaskListPresenter> presenterProvider;

  public MapActivity_MembersInjector(Provider<TaskListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MapActivity> create(Provider<TaskListPresenter> presenterProvider) {
    return new MapActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MapActivity instance) {
    injectActivity(instance);
  }

  public void injectActivity(MapActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
