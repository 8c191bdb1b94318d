/*
 * Implements FragmentComponent for seven fragments in the same way DaggerActivityComponent serves
 * activities. Each public method forwards to a private helper that fetches the ApiWrapper from the
 * stored AppComponent, throws NullPointerException if it is null, builds a new presenter and hands
 * it over. Two base injectors are used: BaseFragmentMembersInjector for TaskFragment and
 * MyPlaceFragment, and BaseLazyFragmentMembersInjector for the other five. Which injector a
 * fragment uses is fixed by its helper here. The builder requires an AppComponent.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.base.BaseFragmentMembersInjector;
import com.selvalia.taskmobile.base.BaseLazyFragmentMembersInjector;
import com.selvalia.taskmobile.di.module.FragmentModule;
import com.selvalia.taskmobile.presenter.main.AccountPresenter;
import com.selvalia.taskmobile.presenter.main.TaskPresenter;
import com.selvalia.taskmobile.presenter.notify.NotifyCenterPresenter;
import com.selvalia.taskmobile.task.BookTaskPresenter;
import com.selvalia.taskmobile.task.SubmitLaterPresenter;
import com.selvalia.taskmobile.task.AchieveDetailPresenter;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.notify.fragment.MessageActivityFragment;
import com.selvalia.taskmobile.ui.notify.fragment.NotifyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskBookFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskModifyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUnsubmitFragment;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
    /**
     * The only state, copied from the builder. Each helper queries it again rather than caching
     * the ApiWrapper.
     */
    private AppComponent appComponent;

    private DaggerFragmentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * No providers are created, so all the work happens per inject call.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void injectTaskFragment(TaskFragment fragment) {
        injectTaskFragmentMembers(fragment);
    }

    @Override
    public void injectNotifyFragment(NotifyFragment fragment) {
        injectNotifyFragmentMembers(fragment);
    }

    @Override
    public void injectMessageActivityFragment(MessageActivityFragment fragment) {
        injectMessageActivityFragmentMembers(fragment);
    }

    @Override
    public void injectMyPlaceFragment(MyPlaceFragment fragment) {
        injectMyPlaceFragmentMembers(fragment);
    }

    @Override
    public void injectTaskUnsubmitFragment(TaskUnsubmitFragment fragment) {
        injectTaskUnsubmitFragmentMembers(fragment);
    }

    @Override
    public void injectTaskBookFragment(TaskBookFragment fragment) {
        injectTaskBookFragmentMembers(fragment);
    }

    @Override
    public void injectTaskModifyFragment(TaskModifyFragment fragment) {
        injectTaskModifyFragmentMembers(fragment);
    }

    /**
     * Builds presenter.main.TaskPresenter, not the presenter.task2 class that TaskDetailActivity
     * gets, and goes through the non-lazy base injector.
     */
    private TaskFragment injectTaskFragmentMembers(TaskFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(
                instance,
                new TaskPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * NotifyFragment and MessageActivityFragment both get a NotifyCenterPresenter, but each call
     * creates its own. The two fragments therefore never share presenter state through this
     * component.
     */
    private NotifyFragment injectNotifyFragmentMembers(NotifyFragment instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(
                instance,
                new NotifyCenterPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private MessageActivityFragment injectMessageActivityFragmentMembers(MessageActivityFragment instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(
                instance,
                new NotifyCenterPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Uses presenter.main.AccountPresenter, distinct from the presenter.AccountPresenter that
     * MyAccountActivity receives. Like TaskFragment, it goes through BaseFragmentMembersInjector.
     */
    private MyPlaceFragment injectMyPlaceFragmentMembers(MyPlaceFragment instance) {
        BaseFragmentMembersInjector.injectPresenter(
                instance,
                new AccountPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * The three task fragments from here down take presenters from the task package and use the
     * lazy base injector.
     */
    private TaskUnsubmitFragment injectTaskUnsubmitFragmentMembers(TaskUnsubmitFragment instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(
                instance,
                new SubmitLaterPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private TaskBookFragment injectTaskBookFragmentMembers(TaskBookFragment instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(
                instance,
                new BookTaskPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * This AchieveDetailPresenter is com.selvalia.taskmobile.task.AchieveDetailPresenter, not the
     * presenter.person class wired to PersonAchieveDetailActivity.
     */
    private TaskModifyFragment injectTaskModifyFragmentMembers(TaskModifyFragment instance) {
        BaseLazyFragmentMembersInjector.injectPresenter(
                instance,
                new AchieveDetailPresenter(Preconditions.checkNotNull(appComponent.provideAccountManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming AppComponent if appComponent() was never called.
         * There is no default here, unlike NetworkModule in DaggerAppComponent.
         */
        public FragmentComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFragmentComponent(this);
        }

        // The module is only null-checked; nothing from it is used.
        @Deprecated
        public Builder fragmentModule(FragmentModule fragmentModule) {
            Preconditions.checkNotNull(fragmentModule);
            return this;
        }

        /**
         * Rejects null immediately, and a second call replaces the first value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
