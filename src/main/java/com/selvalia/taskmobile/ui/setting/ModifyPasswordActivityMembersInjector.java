/*
 * Dagger member injector that supplies ModifyPasswordActivity with a ChangePasswordPresenter. The
 * static create factory and the public constructor both just keep the provider. get is called only
 * inside injectMembers, so one presenter is requested per injected activity and handed to
 * BaseActivityMembersInjector.injectPresenter.
 */
package com.selvalia.taskmobile.ui.setting;

import com.selvalia.taskmobile.base.BaseActivityMembersInjector;
import com.selvalia.taskmobile.presenter.person.ChangePasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivityMembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<ChangePasswordPresenter> presenterProvider;

  public ModifyPasswordActivityMembersInjector(Provider<ChangePasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(Provider<ChangePasswordPresenter> presenterProvider) {
    return new ModifyPasswordActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    BaseActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
