/*
 * Thin wrapper over two SharedPreferences files opened by name on every call. Writes and most
 * reads go to the private file named by prefsName; the file named by defaultPrefsName is only read
 * here, through the methods with Default in their names. Each getter returns a fixed fallback
 * (false, 0 or null) or the caller's default when the key is absent.
 */
package com.fenvevo.sismos_v2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Esta clase maneja el SharedPreferences, se usa para insertar, recuperar datos,
 * entre otras cosas importantes
 */

public class SessionManager {
    public Context context;
    /**
     * File holding every value written through the add overloads.
     */
    public final String prefsName = "MYPREF_SISMOS";
    /**
     * Second file, only read by getStringDefaultPreferences, hasKeyDefault and
     * getBooleanDefaultPreferencies.
     */
    public final String defaultPrefsName = "com.fenvevo.sismos_v2_preferences";

    public SessionManager(Context context) {
        this.context = context;
    }

    public void add(String key, String valor) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, valor);
        // commit writes synchronously on the calling thread; its success flag is ignored.
        edit.commit();
    }


    /**
     * Returns false for a missing key; SharedPreferences throws ClassCastException if the key
     * holds a non-boolean value.
     */
    public boolean get(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, 0);
    }

    public String getString(String key) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    public String getStringDefaultPreferences(String key, String defaultString) {
        SharedPreferences prefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultString);
    }

    /**
     * Lets a caller tell an absent key from one that stores a value equal to the default.
     */
    public boolean hasKeyDefault(String key) {
        SharedPreferences prefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return prefs.contains(key);
    }

    public boolean getBooleanDefaultPreferencies(String key, boolean defaultBoolean) {
        SharedPreferences prefs = context.getSharedPreferences(defaultPrefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultBoolean);
    }

    /**
     * valorDefecto is unboxed, so passing null throws NullPointerException.
     */
    public boolean get(String key, Boolean valorDefecto) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, valorDefecto);
    }

    /**
     * Overload choice follows the argument type: add("k", 5) stores an int, add("k", 5L) a long,
     * and getInt fails with ClassCastException on a stored long.
     */
    public void add(String key, int valor) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, valor);
        editor.commit();
    }

    public void add(String key, long valor){
        SharedPreferences prefs = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,valor);
        // Unlike the other add methods, apply updates memory at once and writes to disk in the
        // background.
        editor.apply();
    }

    /**
     * The Boolean is unboxed for putBoolean, so null throws NullPointerException.
     */
    public void add(String key, Boolean valor) {
        SharedPreferences prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, valor);
        edit.commit();
    }
}
