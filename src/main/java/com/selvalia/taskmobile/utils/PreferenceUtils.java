package com.selvalia.taskmobile.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.selvalia.taskmobile.app.PPZApplication;

/**
 * sharePreference
 */
public class PreferenceUtils {

    private static final String DEFAULT_PREF_NAME = "ppz_config";

    public static SharedPreferences getDefaultPrefs() {
        return openPrefs(DEFAULT_PREF_NAME);
    }

    public static SharedPreferences.Editor getDefaultEditor() {
        return openPrefs(DEFAULT_PREF_NAME).edit();
    }

    public static SharedPreferences getPrefs(String prefName) {
        return openPrefs(prefName);
    }

    public static SharedPreferences openPrefs(String prefName) {
        return PPZApplication.getInstance().getApplicationContext().getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        getDefaultPrefs().edit().clear().commit();
    }

    // -----------------------------------------------------------------------无context
    public static int getInt2(String key, int defaultValue) {
        return getDefaultPrefs().getInt(key, defaultValue);
    }

    public static long getLong2(String key, int defaultValue) {
        return getDefaultPrefs().getLong(key, defaultValue);
    }

    public static boolean getBoolean2(String key, boolean defaultValue) {
        return getDefaultPrefs().getBoolean(key, defaultValue);
    }

    @Nullable
    public static String getString2(String key, @Nullable String defaultValue) {
        return getDefaultPrefs().getString(key, defaultValue);
    }

    public static void putInt2(String key, int value) {
        getDefaultEditor().putInt(key, value).apply();
    }

    public static void putLong2(String key, long value) {
        getDefaultEditor().putLong(key, value).apply();
    }

    public static void putBoolean2(String key, boolean value) {
        getDefaultEditor().putBoolean(key, value).apply();
    }

    public static void putString2(String key, @Nullable String value) {
        getDefaultEditor().putString(key, value).apply();
    }
}
