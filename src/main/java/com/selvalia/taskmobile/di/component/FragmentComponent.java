/*
 * Declares one void inject method per fragment screen. DaggerFragmentComponent fills each one in
 * with a new presenter built around AppComponent's ApiWrapper. Because this component depends on
 * AppComponent, only AppComponent's provision methods are visible here.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.di.module.FragmentModule;
import com.selvalia.taskmobile.di.qualifier.FragmentActivityQualifier;
import com.selvalia.taskmobile.ui.main.fragment.MyPlaceFragment;
import com.selvalia.taskmobile.ui.main.fragment.TaskFragment;
import com.selvalia.taskmobile.ui.notify.fragment.MessageActivityFragment;
import com.selvalia.taskmobile.ui.notify.fragment.NotifyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskBookFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskModifyFragment;
import com.selvalia.taskmobile.ui.task.fragment.TaskUnsubmitFragment;

import dagger.Component;

/**
 * Each method takes the exact fragment class; there is no method for a shared base fragment type.
 */
@FragmentActivityQualifier
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    void injectTaskFragment(TaskFragment fragment);

    void injectMyPlaceFragment(MyPlaceFragment fragment);

    void injectMessageActivityFragment(MessageActivityFragment fragment);

    void injectNotifyFragment(NotifyFragment fragment);

    void injectTaskBookFragment(TaskBookFragment fragment);

    void injectTaskUnsubmitFragment(TaskUnsubmitFragment fragment);

    void injectTaskModifyFragment(TaskModifyFragment fragment);
}
