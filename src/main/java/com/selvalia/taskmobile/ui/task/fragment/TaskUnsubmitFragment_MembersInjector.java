/*
 * Dagger members injector for TaskUnsubmitFragment: each injectMembers call takes one
 * SubmitLaterPresenter from presenterProvider and passes it to
 * BaseLazyFragmentMembersInjector.injectPresenter for the fragment.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.task.SubmitLaterPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskUnsubmitFragment_MembersInjector implements MembersInjector<TaskUnsubmitFragment> {
  private final Provider<SubmitLaterPresenter> presenterProvider;

  public TaskUnsubmitFragment_MembersInjector(
      Provider<SubmitLaterPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskUnsubmitFragment> create(
      Provider<SubmitLaterPresenter> presenterProvider) {
    return new TaskUnsubmitFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskUnsubmitFragment instance) {
    // The provider is asked again on every call, so its scope decides whether fragments share a
    // presenter.
    BaseLazyFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
