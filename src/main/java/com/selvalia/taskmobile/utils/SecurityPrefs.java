/*
 * Static shortcuts over an EncryptedPreferences store named security_prefs, opened in private mode
 * through the application context. Every getter and setter builds a fresh EncryptedPreferences
 * through getPrefs. Every setter opens its own editor, so each put is a separate edit.
 */
package com.selvalia.taskmobile.utils;

import android.content.Context;

import com.selvalia.taskmobile.app.PPZApplication;
import com.selvalia.taskmobile.integrate.prefs.EncryptedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * 安全加密的SharedPreferences管理类
 */
public class SecurityPrefs {

    private static final String securityPrefsName = "security_prefs";

    /**
     * Builds a new instance on each call; this class caches nothing.
     */
    public static EncryptedPreferences getPrefs() {
        return new EncryptedPreferences(PPZApplication.getInstance().getApplicationContext(), securityPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * To write several keys as one edit, take this editor, chain the puts and apply once, instead
     * of calling the put methods one by one.
     */
    public static EncryptedPreferences.EncryptedEditor getPrefsEditor() {
        return getPrefs().newEditor();
    }

    public static Map<String, String> getAllPrefs() {
        return getPrefs().getAll();
    }

    public static String getString(String pref, String defaultValue) {
        return getPrefs().getString(pref, defaultValue);
    }

    public static Set<String> getStringSet(String pref, Set<String> defaultValues) {
        return getPrefs().getStringSet(pref, defaultValues);
    }

    public static int getInt(String pref, int defaultValue) {
        return getPrefs().getInt(pref, defaultValue);
    }

    public static long getLong(String pref, long defaultValue) {
        return getPrefs().getLong(pref, defaultValue);
    }

    public static float getFloat(String pref, float defaultValue) {
        return getPrefs().getFloat(pref, defaultValue);
    }

    public static boolean getBoolean(String pref, boolean defaultValue) {
        return getPrefs().getBoolean(pref, defaultValue);
    }

    /**
     * The put methods finish with apply, while removePref and clearPrefs finish with commit and
     * ignore its result.
     */
    public static void putString(String pref, String value) {
        getPrefsEditor().putString(pref, value).apply();
    }

    public static void putStringSet(String pref, Set<String> values) {
        getPrefsEditor().putStringSet(pref, values).apply();
    }

    public static void putInt(String pref, int value) {
        getPrefsEditor().putInt(pref, value).apply();
    }

    public static void putLong(String pref, long value) {
        getPrefsEditor().putLong(pref, value).apply();
    }

    public static void putFloat(String pref, float value) {
        getPrefsEditor().putFloat(pref, value).apply();
    }

    public static void putBoolean(String pref, boolean value) {
        getPrefsEditor().putBoolean(pref, value).apply();
    }

    public static void removePref(String pref) {
        getPrefsEditor().remove(pref).commit();
    }

    /**
     * 清除整个安全的SharedPreferences
     */
    public static void clearPrefs() {
        // Clears every key in security_prefs, not only the keys written through this class.
        getPrefsEditor().clear().commit();
    }

}
