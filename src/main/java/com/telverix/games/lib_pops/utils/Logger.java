package com.telverix.games.lib_pops.utils;

import android.util.Log;

/**
 * Log output of the popup library, all under one tag.
 */
public class Logger {
    private static final String TAG = "lib_pops";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }
}
