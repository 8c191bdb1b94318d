/*
 * Exposes the two application-wide objects, the PPZApplication and the ApiWrapper, which the
 * activity and fragment components reach through this interface.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.di.module.AppModule;
import com.selvalia.taskmobile.di.module.NetworkModule;
import com.selvalia.taskmobile.model.api.ApiWrapper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class})
public interface AppComponent {
    PPZApplication provideApplication();

    ApiWrapper provideAccountManager();
}
