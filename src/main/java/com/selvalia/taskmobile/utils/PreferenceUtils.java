/*
 * Thin static access to SharedPreferences taken from the application instance's context, so
 * callers need no Context. Most helpers work on the private "ppz_config" file. Getters return the
 * stored value or the given default, and putters write asynchronously with apply. clearAll wipes
 * that file synchronously with commit.
 */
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
        // Needs PPZApplication.getInstance() to return a live instance; the platform hands back
        // the same SharedPreferences object for the same name, so repeated calls are cheap.
        return PPZApplication.getInstance().getApplicationContext().getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
    }

    public static void clearAll() {
        // commit blocks until the cleared file is written.
        getDefaultPrefs().edit().clear().commit();
    }

    // -----------------------------------------------------------------------无context
    public static int getInt(String key, int defaultValue) {
        return getDefaultPrefs().getInt(key, defaultValue);
    }

    /**
     * The int default widens to long; a key stored with another type makes SharedPreferences throw
     * ClassCastException.
     */
    public static long getLong(String key, int defaultValue) {
        return getDefaultPrefs().getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getDefaultPrefs().getBoolean(key, defaultValue);
    }

    @Nullable
    public static String getString(String key, @Nullable String defaultValue) {
        return getDefaultPrefs().getString(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply updates memory at once and disk in the background, so a read straight after
        // already sees the new value.
        getDefaultEditor().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getDefaultEditor().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getDefaultEditor().putBoolean(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, @Nullable String value) {
        getDefaultEditor().putString(key, value).apply();
    }
}
