/*
 * Gives subclasses typed string, boolean and int access to one private SharedPreferences file,
 * whose name each subclass returns from getPrefsName. The file is opened on first use from the
 * application context and kept in a field, so every later read and write reuses it. The unsuffixed
 * and query methods only forward to the methods ending in 2.
 */
package com.raltevo.simple.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltevo.simple.utils.ApplicationUtils;

public abstract class BaseSharedPrefs {
    /**
     * Null until the first access opens it.
     */
    public SharedPreferences sharedPreferences;

    public abstract String getPrefsName();

    public final SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null) {
            // ApplicationUtils.context must already be set, or this first access fails with a
            // NullPointerException.
            Context context = ApplicationUtils.context;
            sharedPreferences = context.getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public final String getString2(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public final void putString2(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public final boolean getBoolean2(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public final void putBoolean2(String key, boolean value) {
        getSharedPreferences().edit().putBoolean(key, value).apply();
    }

    public final int getInt2(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }

    public final void putInt2(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    public final String getString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public final String queryString(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    public final void putString(String key, String value) {
        putString2(key, value);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean2(key, defaultValue);
    }

    public final void putBoolean(String key, boolean value) {
        putBoolean2(key, value);
    }

    public final int getInt(String key, int defaultValue) {
        return getInt2(key, defaultValue);
    }

    public final void putInt(String key, int value) {
        putInt2(key, value);
    }
}
