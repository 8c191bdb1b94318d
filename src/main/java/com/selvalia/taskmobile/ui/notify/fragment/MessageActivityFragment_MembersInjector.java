/*
 * Injects the presenter into MessageActivityFragment. create wraps a Provider, and injectMembers
 * passes each instance to injectFragment, which calls provider.get() and hands the result to
 * BaseLazyFragmentMembersInjector.injectPresenter. The provider is called once per injection, so
 * whether fragments share a presenter depends on that provider.
 */
package com.selvalia.taskmobile.ui.notify.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.presenter.notify.NotifyCenterPresenter;

public final class MessageActivityFragment_MembersInjector
    implements MembersInjector<MessageActivityFragment> {
  private final Provider<NotifyCenterPresenter> provider;

  public MessageActivityFragment_MembersInjector(
      Provider<NotifyCenterPresenter> provider) {

    this.provider = provider;
  }

  public static MembersInjector<MessageActivityFragment> create(
      Provider<NotifyCenterPresenter> provider) {

    return new MessageActivityFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(MessageActivityFragment instance) {
    // The parameter is already a MessageActivityFragment, so this cast cannot fail.
    injectFragment((MessageActivityFragment) instance);
  }

  public void injectFragment(MessageActivityFragment instance) {
    BaseLazyFragmentMembersInjector.injectPresenter(instance, provider.get());
  }
}
