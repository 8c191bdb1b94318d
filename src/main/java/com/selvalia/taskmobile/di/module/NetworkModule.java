/*
 * Dagger module that assembles the HTTP stack as singletons. A fresh OkHttpClient.Builder gets a
 * TokenInterceptor and a 30-second connect timeout and becomes the client. The client and a
 * Retrofit.Builder become a RetrofitScope-qualified Retrofit, and that Retrofit creates the PPZApi
 * implementation.
 */
package com.selvalia.taskmobile.di.module;

import com.selvalia.taskmobile.di.scope.RetrofitScope;
import com.selvalia.taskmobile.model.http.api.PPZApi;
import com.selvalia.taskmobile.model.http.interceptor.TokenInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/**
 * Description : 网络请求的Module
 */
@Module
public class NetworkModule {

    /**
     * Shared by every Retrofit this module builds. The 'Z' in the pattern is a quoted literal, not
     * a zone field. serializeNulls writes null fields into JSON instead of omitting them.
     */
    private static final Gson gson =
            new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").serializeNulls().create();

    @Singleton
    @Provides
    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    @Singleton
    @Provides
    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    @Singleton
    @RetrofitScope
    @Provides
    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end with a slash.
        // 系统属性 ppz.api.baseUrl 可把请求指向别的服务端（如测试时的本地服务）
        return createRetrofit(builder, client, System.getProperty("ppz.api.baseUrl", "https://mobile.example/api/"));
    }

    @Singleton
    @Provides
    PPZApi provideApi(@RetrofitScope Retrofit retrofit) {
        // The RetrofitScope qualifier on this parameter must match the one on provideRetrofit, or
        // the graph has no Retrofit to pass here.
        return retrofit.create(PPZApi.class);
    }

    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client, String baseUrl){
        // The RxJava2 adapter lets PPZApi methods return RxJava 2 types; the Gson converter uses
        // the shared instance above.
        return builder
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(OkHttpClient.Builder builder) {
        builder.addInterceptor(new TokenInterceptor());
        builder.connectTimeout(30, TimeUnit.SECONDS);
        return builder.build();
    }
}
