/*
 * Supplies a TaskFragment with its TaskPresenter for Dagger: create wraps a provider, and each
 * injectMembers call pulls one presenter from it and hands it to the base fragment's injection
 * helper.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseFragmentMembersInjector;
import com.selvalia.taskmobile.presenter.main.TaskPresenter;

public final class TaskFragmentMembersInjector implements MembersInjector<TaskFragment> {
  /**
   * Queried once per injectMembers call; whether instances are shared depends on the provider's
   * scope.
   */
  private final Provider<TaskPresenter> presenterProvider;

  public TaskFragmentMembersInjector(Provider<TaskPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskFragment> create(Provider<TaskPresenter> presenterProvider) {
    return new TaskFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskFragment instance) {
    // Presenter injection is delegated to the base class's helper.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
