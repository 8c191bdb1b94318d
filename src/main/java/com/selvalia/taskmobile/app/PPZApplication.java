/*
 * Application subclass that stores itself in a static field on creation, starts the map SDK, push,
 * crash capture and reporting, and analytics, and then serves app-wide lookups. The dependency
 * component and a main-looper Handler are both built on first request and then cached.
 */
package com.selvalia.taskmobile.app;

import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.selvalia.taskmobile.constant2.Analytics;
import com.selvalia.taskmobile.di.component.AppComponent;
import com.selvalia.taskmobile.di.component.DaggerAppComponent;
import com.selvalia.taskmobile.di.module.AppModule;
import com.selvalia.taskmobile.di.module.NetworkModule;
import com.selvalia.taskmobile.integrate.crash.CrashHandler;
import com.selvalia.taskmobile.utils.AppUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

public class PPZApplication extends MultiDexApplication {
    private static PPZApplication mInstance;

    private Context mApplicationContext;

    /**
     * Returns the instance stored by onCreate; before onCreate runs, the static field is still
     * null.
     */
    public static synchronized PPZApplication getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mApplicationContext;
    }



    public static AppComponent mAppComponent;
    /**
     * Builds the component on the first call from the stored application instance and a new
     * NetworkModule, then returns that cached object. The first call must therefore come after
     * onCreate has set mInstance.
     */
    public static AppComponent getAppComponent() {
        if (mAppComponent == null) {
            mAppComponent = DaggerAppComponent.builder()
                    .appModule(new AppModule(mInstance))
                    .networkModule(new NetworkModule())
                    .build();
        }
        return mAppComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mApplicationContext = getApplicationContext();
        SDKInitializer.initialize(this);
        // 全局设置默认使用百度经纬度坐标系 BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        // 崩溃异常捕获
        CrashHandler.getInstance().init(getApplicationContext());
        AppUtils.init(this);

        // 腾讯Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // 友盟初始化
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        // 关闭友盟日志
        UMConfigure.setLogEnabled(false);
        // The return value is discarded; the call runs only for its side effect, after the
        // analytics setup above.
        Analytics.getInstance();

    }

    //注册小米推送
    public static void registerMIPush(Context context) {
        MiPushClient.registerPush(context.getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
    }

    private Handler mHandler;

    public Handler getHandler() {
        // Created on first use and bound to the main looper, so posted runnables run on the UI
        // thread.
        if (mHandler == null) {
            mHandler = new Handler(getMainLooper());
        }
        return mHandler;
    }

    public void post(Runnable r) {
        if (r != null) {
            getHandler().post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMillis) {
        // A null runnable or a negative delay is dropped silently: postDelayed(r, -5) posts
        // nothing, while postDelayed(r, 0) queues r.
        if (r != null && delayMillis >= 0) {
            getHandler().postDelayed(r, delayMillis);
        }
    }
}
