package com.sydevik.lib_ads.core.utils;

import android.util.Log;

/**
 * The ad library's log, silent unless enabled.
 */
public class Logger {
    public static final String TAG = "lib_ads";
    public static boolean logEnable;

    public static void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public static void d(String msg) {
        if (logEnable) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (logEnable) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        if (logEnable) Log.e(TAG, msg);
    }
}
