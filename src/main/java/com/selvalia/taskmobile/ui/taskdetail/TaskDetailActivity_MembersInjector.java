/*
 * Supplies TaskDetailActivity's presenter at injection time. create wraps a Provider, and
 * injectMembers asks it for a TaskPresenter on each call and hands that to
 * BaseActivityMembersInjector.injectPresenter. Nothing else on the activity is set here.
 */
package com.selvalia.taskmobile.ui.taskdetail;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.task2.TaskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TaskDetailActivity_MembersInjector implements MembersInjector<TaskDetailActivity> {
  private final Provider<TaskPresenter> presenterProvider;

  public TaskDetailActivity_MembersInjector(Provider<TaskPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskDetailActivity> create(Provider<TaskPresenter> presenterProvider
  ) {
    return new TaskDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskDetailActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
