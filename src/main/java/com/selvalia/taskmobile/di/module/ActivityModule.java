/*
 * Dagger module that keeps the Activity passed to its constructor and offers it to the graph under
 * the ActivityQualifier annotation.
 */
package com.selvalia.taskmobile.di.module;

import android.app.Activity;

import com.selvalia.taskmobile.di.qualifier.ActivityQualifier;

import dagger.Module;
import dagger.Provides;

/**
 * Description : Activity的Module
 */
@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityQualifier
    @Provides
    public Activity provideActivity() {
        return this.activity;
    }
}
