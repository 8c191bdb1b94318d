/*
 * Builds the app-wide object graph. It starts with the application from AppModule, then creates an
 * OkHttp client and a Retrofit instance from NetworkModule, the PPZApi from Retrofit, the
 * PPZService around it and finally the ApiWrapper handed to dependent components. Each link is a
 * Provider wired once in initialize(). All but the PPZServiceImpl provider are wrapped in
 * DoubleCheck, so each of those objects is created on its first get() and reused for the life of
 * this component. Construction goes through Builder, which needs an AppModule and supplies a
 * default NetworkModule.
 */
package com.selvalia.taskmobile.di.component;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.di.module.AppApplicationFactory;
import com.selvalia.taskmobile.di.module.AppDataManagerFactory;
import com.selvalia.taskmobile.di.module.AppHttpManagerFactory;
import com.selvalia.taskmobile.di.module.AppModule;
import com.selvalia.taskmobile.di.module.NetworkApiFactory;
import com.selvalia.taskmobile.di.module.NetworkModule;
import com.selvalia.taskmobile.di.module.NetworkOkHttpBuilderFactory;
import com.selvalia.taskmobile.di.module.NetworkOkHttpClientFactory;
import com.selvalia.taskmobile.di.module.NetworkRetrofitBuilderFactory;
import com.selvalia.taskmobile.di.module.NetworkRetrofitFactory;
import com.selvalia.taskmobile.model.api.ApiWrapper;
import com.selvalia.taskmobile.model.http.api.PPZApi;
import com.selvalia.taskmobile.model.http.service.PPZService;
import com.selvalia.taskmobile.model.http.service.PPZServiceImpl;
import com.selvalia.taskmobile.model.http.service.PPZServiceImpl_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
    private Provider<PPZApplication> applicationProvider;

    private Provider<Retrofit.Builder> retrofitBuilderProvider;

    private Provider<OkHttpClient.Builder> okHttpBuilderProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<PPZApi> apiProvider;

    private Provider<PPZServiceImpl> ppzServiceImplProvider;

    private Provider<PPZService> ppzServiceProvider;

    private Provider<ApiWrapper> apiWrapperProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each factory captures the provider fields it is passed at creation
     * time. For example, okHttpBuilderProvider must be assigned before okHttpClientProvider, which
     * must come before retrofitProvider. Moving a line above its input would hand that factory a
     * null.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider = DoubleCheck.provider(AppApplicationFactory.create(builder.appModule));
        this.retrofitBuilderProvider = DoubleCheck.provider(NetworkRetrofitBuilderFactory.create(builder.networkModule));
        this.okHttpBuilderProvider = DoubleCheck.provider(NetworkOkHttpBuilderFactory.create(builder.networkModule));
        this.okHttpClientProvider = DoubleCheck.provider(NetworkOkHttpClientFactory.create(builder.networkModule, okHttpBuilderProvider));
        this.retrofitProvider = DoubleCheck.provider(NetworkRetrofitFactory.create(builder.networkModule, retrofitBuilderProvider, okHttpClientProvider));
        this.apiProvider = DoubleCheck.provider(NetworkApiFactory.create(builder.networkModule, retrofitProvider));
        // Not wrapped in DoubleCheck, so every get() on it builds a new PPZServiceImpl. Reuse
        // comes only from caching the result of ppzServiceProvider on the next line.
        this.ppzServiceImplProvider = PPZServiceImpl_Factory.create(apiProvider);
        this.ppzServiceProvider = DoubleCheck.provider(AppHttpManagerFactory.create(builder.appModule, ppzServiceImplProvider));
        this.apiWrapperProvider = DoubleCheck.provider(AppDataManagerFactory.create(builder.appModule, ppzServiceProvider));
    }

    @Override
    public PPZApplication provideApplication() {
        return applicationProvider.get();
    }

    @Override
    public ApiWrapper provideAccountManager() {
        return apiWrapperProvider.get();
    }

    public static final class Builder {
        private AppModule appModule;

        private NetworkModule networkModule;

        private Builder() {
        }

        /**
         * An AppModule is required, and its absence raises an IllegalStateException naming it. A
         * missing NetworkModule is replaced by a new default one stored back into this builder.
         */
        public AppComponent build() {
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            if (networkModule == null) {
                this.networkModule = new NetworkModule();
            }
            return new DaggerAppComponent(this);
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public Builder networkModule(NetworkModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }
    }
}
