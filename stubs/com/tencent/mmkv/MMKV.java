// Stand-in for MMKV (its native library does not load on the JVM): a key-value store over Android's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    /**
     * Must run before the first mmkvWithID, usually in Application.onCreate.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * One store per id. The mode (single or multi process) makes no difference here: every store is
     * one SharedPreferences file of this app.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        if (sContext == null) {
            throw new IllegalStateException("MMKV.initialize() has not been called");
        }
        return new MMKV(sContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }
}
