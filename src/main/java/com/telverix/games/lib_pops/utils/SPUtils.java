package com.telverix.games.lib_pops.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The popup library's own SharedPreferences store. The *Commit setters write synchronously.
 */
public class SPUtils {
    private static SPUtils instance;

    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getSharedPreferences("lib_pops", Context.MODE_PRIVATE);
    }

    public static synchronized SPUtils getinstance() {
        if (instance == null) {
            instance = new SPUtils(Utils.getApp());
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBooleanCommit(String key, boolean value) {
        sp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putIntCommit(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLongCommit(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }
}
