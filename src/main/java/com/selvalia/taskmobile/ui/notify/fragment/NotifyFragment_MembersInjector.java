package com.selvalia.taskmobile.ui.notify.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.presenter.notify.NotifyCenterPresenter;

/**
 * Sets the presenter on a NotifyFragment through the shared lazy-fragment helper.
 */
public final class NotifyFragment_MembersInjector implements MembersInjector<NotifyFragment> {
  private final Provider<NotifyCenterPresenter> provider;

  public NotifyFragment_MembersInjector(Provider<NotifyCenterPresenter> provider) {

    this.provider = provider;
  }

  public static MembersInjector<NotifyFragment> create(Provider<NotifyCenterPresenter> provider) {

    return new NotifyFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(NotifyFragment instance) {
    injectFragment((NotifyFragment) instance);
  }

  public void injectFragment(NotifyFragment instance) {
    // provider.get() runs on every injection, so whether fragments share a presenter depends on
    // the provider's scope.
    BaseLazyFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
