/*
 * Wraps android.util.Log under a tag taken from a class's simple name, and sends error messages to
 * Log.e.
 */
package com.fenvevo.sismos_v2.permission;

import android.util.Log;

/**
 * Simple wrapper around log methods.
 */
public class Logger {

    public String tag;

    public static Logger loggerFor(Class<?> c) {
        return new Logger(c);
    }

    public Logger(Class<?> clazz) {
        tag = clazz.getSimpleName();
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void i(String msg) {
    }
}
