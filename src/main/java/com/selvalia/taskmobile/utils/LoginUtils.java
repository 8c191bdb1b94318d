/*
 * Keeps login state in two places: persisted values in SecurityPrefs and the in-memory
 * GlobalUserInfoBean. saveLoginInfo and logout update both, the getters read only from prefs, and
 * isLogin checks only the bean. So isLogin sees a saved login only after it has been copied into
 * the bean. startLogin can clear both stores and then opens LoginActivity; checkLogin and the
 * redirect aliases build on it.
 */
package com.selvalia.taskmobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selvalia.taskmobile.model.bean.GlobalUserInfoBean;
import com.selvalia.taskmobile.ui.login.LoginActivity;

/**
 * 登录信息的保存、读取和清除（存放在加密的 SecurityPrefs 中），以及跳转登录页
 */
public class LoginUtils {

    private static final String KEY_TOKEN = "login_token";
    private static final String KEY_UID = "login_uid";
    private static final String KEY_IDENTITY_STATUS = "login_identity_status";
    private static final String KEY_PHONE = "login_phone";
    private static final String KEY_PASSWORD = "login_password";

    /**
     * 登录、注册或重置密码成功后保存登录信息，并更新内存中的用户信息
     */
    public static void saveLoginInfo(String token, String uid, int identityStatus, String phone, String password) {
        // All five values are put through one editor and a single commit, so they are saved
        // together.
        SecurityPrefs.getPrefsEditor()
                .putString(KEY_TOKEN, token)
                .putString(KEY_UID, uid)
                .putInt(KEY_IDENTITY_STATUS, identityStatus)
                .putString(KEY_PHONE, phone)
                .putString(KEY_PASSWORD, password)
                .commit();
        // identityStatus is persisted but not copied into the bean here.
        GlobalUserInfoBean user = GlobalUserInfoBean.getInstance();
        user.setToken(token);
        user.setUid(uid);
        user.setPhone(phone);
        user.setPassword(password);
    }

    /**
     * 退出登录：清除保存的登录信息和内存中的用户信息
     */
    public static void logout() {
        SecurityPrefs.getPrefsEditor()
                .remove(KEY_TOKEN)
                .remove(KEY_UID)
                .remove(KEY_IDENTITY_STATUS)
                .remove(KEY_PHONE)
                .remove(KEY_PASSWORD)
                .commit();
        // Nulling the bean fields makes isLogin return false at once.
        GlobalUserInfoBean user = GlobalUserInfoBean.getInstance();
        user.setToken(null);
        user.setUid(null);
        user.setPhone(null);
        user.setPassword(null);
    }

    // 未登录时返回空字符串（请求头不接受 null）
    public static String getToken() {
        return SecurityPrefs.getString(KEY_TOKEN, "");
    }

    /**
     * These getters read prefs rather than the bean, and return an empty string when nothing is
     * saved.
     */
    public static String getUid() {
        return SecurityPrefs.getString(KEY_UID, "");
    }

    public static String getPhone() {
        return SecurityPrefs.getString(KEY_PHONE, "");
    }

    public static String getPassword() {
        return SecurityPrefs.getString(KEY_PASSWORD, "");
    }

    /**
     * 是否有登录用户（uid 和 token 都在）
     */
    public static boolean isLogin() {
        // TextUtils.isEmpty treats both null and "" as missing, so either field being cleared
        // means logged out.
        GlobalUserInfoBean user = GlobalUserInfoBean.getInstance();
        return !TextUtils.isEmpty(user.getUid()) && !TextUtils.isEmpty(user.getToken());
    }

    /**
     * 只判断是否登录，不跳转
     */
    public static boolean isLoggedIn(Context context) {
        return isLogin();
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        // Passes false, so any stored login values are left in place.
        startLogin(context, false);
        return false;
    }

    /**
     * 打开登录页
     *
     * @param clearLogin 是否先清除已保存的登录信息（如登录已过期）
     */
    public static void startLogin(Context context, boolean clearLogin) {
        // Clearing happens before the null check, so startLogin(null, true) still logs out but
        // opens no page.
        if (clearLogin) {
            logout();
        }
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * toLogin, jumpLogin, goToLogin and backToLogin all delegate unchanged to startLogin.
     */
    public static void toLogin(Context context, boolean clearLogin) {
        startLogin(context, clearLogin);
    }

    public static void jumpLogin(Context context, boolean clearLogin) {
        startLogin(context, clearLogin);
    }

    public static void goToLogin(Context context, boolean clearLogin) {
        startLogin(context, clearLogin);
    }

    public static void backToLogin(Context context, boolean clearLogin) {
        startLogin(context, clearLogin);
    }
}
