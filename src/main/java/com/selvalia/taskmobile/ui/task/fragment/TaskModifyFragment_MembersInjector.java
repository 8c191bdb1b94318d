/*
 * Dagger members injector for TaskModifyFragment: each injectMembers call takes one
 * AchieveDetailPresenter from presenterProvider and passes it to
 * BaseLazyFragmentMembersInjector.injectPresenter for the fragment.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.task.AchieveDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskModifyFragment_MembersInjector implements MembersInjector<TaskModifyFragment> {
  private final Provider<AchieveDetailPresenter> presenterProvider;

  public TaskModifyFragment_MembersInjector(
      Provider<AchieveDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskModifyFragment> create(
      Provider<AchieveDetailPresenter> presenterProvider) {
    return new TaskModifyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskModifyFragment instance) {
    // The provider is asked again on every call, so its scope decides whether fragments share a
    // presenter.
    BaseLazyFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
