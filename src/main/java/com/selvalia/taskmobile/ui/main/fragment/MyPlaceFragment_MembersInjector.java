/*
 * Injects MyPlaceFragment's presenter. injectMembers takes a value from presenterProvider and
 * passes it to BaseFragmentMembersInjector.injectPresenter, which sets it on the base class. No
 * other member is injected here. create is a static factory equivalent to the constructor.
 */
package com.selvalia.taskmobile.ui.main.fragment;

import dagger.MembersInjector;

import com.selvalia.taskmobile.base.BaseFragmentMembersInjector;
import com.selvalia.taskmobile.presenter.main.AccountPresenter;

import javax.inject.Provider;

public final class MyPlaceFragment_MembersInjector implements MembersInjector<MyPlaceFragment> {
  private final Provider<AccountPresenter> presenterProvider;

  public MyPlaceFragment_MembersInjector(Provider<AccountPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPlaceFragment> create(
      Provider<AccountPresenter> presenterProvider) {
    return new MyPlaceFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyPlaceFragment instance) {
    injectFields(instance);
  }

  public void injectFields(MyPlaceFragment instance) {
    // The provider is read on each injection, so every injected fragment gets whatever the
    // provider returns at that moment.
    BaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
