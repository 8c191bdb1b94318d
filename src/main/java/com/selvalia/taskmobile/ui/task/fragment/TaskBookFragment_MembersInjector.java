/*
 * Dagger members injector for TaskBookFragment: each injectMembers call takes one
 * BookTaskPresenter from presenterProvider and passes it with the fragment to
 * BaseLazyFragmentMembersInjector.injectPresenter, which sets it on the fragment.
 */
package com.selvalia.taskmobile.ui.task.fragment;

import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.task.BookTaskPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TaskBookFragment_MembersInjector implements MembersInjector<TaskBookFragment> {
  private final Provider<BookTaskPresenter> presenterProvider;

  public TaskBookFragment_MembersInjector(
      Provider<BookTaskPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TaskBookFragment> create(
      Provider<BookTaskPresenter> presenterProvider) {
    return new TaskBookFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TaskBookFragment instance) {
    // The provider is asked again on every injection, so whether two fragments share a presenter
    // depends on how that provider is scoped.
    BaseLazyFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
