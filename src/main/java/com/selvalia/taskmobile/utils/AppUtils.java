/*
 * Static helpers shared across the app. init must run from Application.onCreate: it stores the
 * application, fills the GlobalDeviceBean singleton sent with requests, and registers lifecycle
 * callbacks that keep sActivities up to date. exitApp and isAppRunning read that list.
 * getAppContext falls back to PPZApplication.getInstance() if init has not run yet. The rest are
 * stand-alone helpers for environment checks, version lookup, APK install, the soft keyboard, date
 * and upload values, and filtering answers by the logged-in user.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.model.bean.AnswerDetailBean;
import com.selvalia.taskmobile.model.bean.GlobalDeviceBean;
import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 应用级工具：应用上下文、版本、退出、运行环境检查、软键盘、安装包等
 */
public class AppUtils {

    // 上传策略的有效时长，单位：秒
    private static final long UPLOAD_EXPIRATION_SECONDS = 30 * 60;

    // 常见的 su 所在位置
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};
    /**
     * An installed app with this package name counts as a hook framework in checkLocationIssue.
     */
    private static final String XPOSED_INSTALLER = "de.robv.android.xposed.installer";
    /**
     * If this class loads through the system class loader, the framework counts as active even
     * without its installer.
     */
    private static final String XPOSED_BRIDGE = "de.robv.android.xposed.XposedBridge";

    private static Application sApplication;
    // 当前存活的页面，退出应用时逐个关闭
    private static final List<Activity> sActivities = new ArrayList<>();

    /**
     * 在 Application.onCreate 中调用：记下应用并开始跟踪页面
     */
    public static void init(PPZApplication application) {
        sApplication = application;
        initDevice(application);
        // An activity stays in the list from creation until destruction, including while it is in
        // the background.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 填写每个请求附带的设备信息（ApiWrapper.buildDevice 读取）；imei、imsi 仅在已有读取手机状态权限时填写
     */
    private static void initDevice(Context context) {
        GlobalDeviceBean device = GlobalDeviceBean.getInstance();
        // ANDROID_ID is used as the device uuid.
        device.setUuid(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        device.setModel(Build.MODEL);
        device.setOs(Build.VERSION.RELEASE);
        device.setPackageName(context.getPackageName());
        device.setVersion(getVersionName(context));
        device.setVersionCode(String.valueOf(getVersionCode(context)));
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the permission, or with no telephony service, imei and imsi keep whatever value
        // the bean already holds.
        if (telephony != null && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            device.setImei(telephony.getDeviceId());
            device.setImsi(telephony.getSubscriberId());
        }
    }

    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static Context getAppContext() {
        // This lets isAppInstalled(String) work before init.
        return sApplication != null ? sApplication : PPZApplication.getInstance();
    }

    /**
     * 退出应用：关闭所有页面并结束进程
     */
    public static void exitApp() {
        // The loop runs over a copy, so entries removed by onActivityDestroyed cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(sActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied before the process is killed, so nothing reads stale entries in
        // between.
        sActivities.clear();
        Process.killProcess(Process.myPid());
    }

    /**
     * 检查运行环境是否可信
     *
     * @return 0 正常；1 装有 Xposed 等改写框架；2 设备已 root；3 打开了模拟位置
     */
    public static int checkLocationIssue(Context context) {
        // The checks run in order and the first match wins, e.g. a rooted device that also has the
        // Xposed installer returns 1, not 2.
        if (isAppInstalled(context, XPOSED_INSTALLER) || hasClass(XPOSED_BRIDGE)) {
            return 1;
        }
        // Only the existence of su at these fixed paths is checked; the file is never run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 2;
            }
        }
        // Only the exact value "1" counts as mock location enabled; a null or any other value
        // falls through to 0.
        if ("1".equals(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION))) {
            return 3;
        }
        return 0;
    }

    private static boolean hasClass(String name) {
        try {
            // Passing false loads the class without running its static initializer.
            Class.forName(name, false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用在外部存储 Android/data 下的目录名，即包名
     */
    public static String getAppDirName(Context context) {
        // A null context gives null instead of throwing.
        return context == null ? null : context.getPackageName();
    }

    public static int getVersionCode(Context context) {
        try {
            // Returns 0 if the package lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int getAppVersionCode(Context context) {
        return getVersionCode(context);
    }

    public static boolean isAppInstalled(String packageName) {
        return isAppInstalled(getAppContext(), packageName);
    }

    private static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 应用是否还有页面存活（推送点击时判断要不要先打开首页）
     */
    public static boolean isAppRunning(Context context) {
        // The context argument is unused; the result is true while any tracked activity has been
        // created and not yet destroyed.
        return !sActivities.isEmpty();
    }

    /**
     * 安装下载好的 apk
     */
    public static void installApk(Activity activity, String apkPath) {
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity, View view) {
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view does nothing, because its window token is needed to hide the keyboard.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && editText != null) {
            // Focus is requested first, because the input method only shows for a focused view.
            editText.requestFocus();
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static boolean isEmailValid(String email) {
        return ValidateUtils.isEmail(email);
    }

    /**
     * 生日等日期的上传格式，如 "1990-01-31"
     */
    public static String formatDate(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads; the locale is fixed so the digits do not depend on device settings.
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 新答案的 ID
     */
    public static String getUuid() {
        // Each call returns a random 36-character UUID string.
        return UUID.randomUUID().toString();
    }

    /**
     * 上传文件保存路径的第一级：登录用户的数字编号（uid），未登录或 uid 不是数字时为 0
     */
    public static int getUserCode() {
        String uid = GlobalUserInfoBean.getInstance().getUid();
        try {
            // For example, uid "123" gives 123, while "abc" or a value beyond int range throws
            // NumberFormatException and gives 0.
            return TextUtils.isEmpty(uid) ? 0 : Integer.parseInt(uid);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 上传策略的过期时间：当前 UNIX 时间（秒）加 30 分钟
     */
    public static String getUploadExpiration() {
        // The milliseconds are cut to seconds and 1800 is added, e.g. 1,000,000,000,000 ms gives
        // "1000001800".
        return String.valueOf(System.currentTimeMillis() / 1000 + UPLOAD_EXPIRATION_SECONDS);
    }

    /**
     * 未完成列表：只保留当前登录用户的答案
     */
    public static List<AnswerDetailBean> filterList(List<AnswerDetailBean> answers) {
        // A null input gives an empty list; the result is never null.
        List<AnswerDetailBean> result = new ArrayList<>();
        if (answers == null) {
            return result;
        }
        String uid = GlobalUserInfoBean.getInstance().getUid();
        for (AnswerDetailBean answer : answers) {
            // TextUtils.equals treats two nulls as equal, so with no uid set, answers whose uid is
            // null are kept.
            if (answer != null && TextUtils.equals(answer.getUid(), uid)) {
                result.add(answer);
            }
        }
        return result;
    }

    /**
     * 稍后提交列表：同样只保留当前登录用户的答案
     */
    public static List<AnswerDetailBean> filterAnswers(List<AnswerDetailBean> answers) {
        // Gives the same result as filterList.
        return filterList(answers);
    }
}
