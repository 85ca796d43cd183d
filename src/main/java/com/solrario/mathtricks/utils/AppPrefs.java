/*
 * Wraps one SharedPreferences file named after the package and reached through a lazily created
 * singleton. Each call fetches the file from the application object, so AppMathsTricks.onCreate
 * must have run before any use.
 */
package com.solrario.mathtricks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrario.mathtricks.AppMathsTricks;

/**
 * The app's shared preferences.
 */
public class AppPrefs {

    private static AppPrefs instance;

    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        Context context = AppMathsTricks.getInstance();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public long getValue(String key, long defaultValue) {
        return preferences().getLong(key, defaultValue);
    }

    public void put(String key, boolean value) {
        // apply returns at once: later reads see the new value straight away while the disk write
        // finishes in the background.
        preferences().edit().putBoolean(key, value).apply();
    }

    public void put(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }
}
