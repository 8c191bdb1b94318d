/*
 * Application-wide Dagger module that keeps the PPZApplication it was built with. As singletons,
 * it exposes that application, binds PPZService to the injected PPZServiceImpl, and wraps that
 * service in one ApiWrapper.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.http.service.PPZService;
import com.selvalia.taskmobile.model.http.service.PPZServiceImpl;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Description : 应用的全局Module
 */
@Module
public class AppModule {
    private final PPZApplication application;

    public AppModule(PPZApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    PPZApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    ApiWrapper provideDataManager(PPZService httpManager) {
        return new ApiWrapper(httpManager);
    }

    @Provides
    @Singleton
    PPZService provideHttpManager(PPZServiceImpl repository) {
        // Returning the implementation unchanged is what maps the interface to PPZServiceImpl;
        // anything asking for PPZService receives this object.
        return repository;
    }
}
