/*
 * Dagger module that keeps a Fragment and, under FragmentActivityQualifier, supplies the Activity
 * the fragment is attached to at the moment of the call.
 */
package com.selvalia.taskmobile.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.selvalia.taskmobile.di.qualifier.FragmentActivityQualifier;

import dagger.Module;
import dagger.Provides;

/**
 * Description : Fragment中引用Activity的Module
 */
@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @FragmentActivityQualifier
    @Provides
    public Activity provideActivity() {
        // Before attachment or after detachment, getActivity() returns null.
        return this.fragment.getActivity();
    }
}
