/*
 * Keeps one wrapper per SharedPreferences file name in a static map, so repeated lookups of a name
 * return the same object. Reads and writes pass straight through to the underlying file.
 */
package app.cleaner.common.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribetro.hurricanecleanup.App;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per SharedPreferences file; getInstance() uses the default file.
 */
public class SharedPrefs {
    private static final String DEFAULT_NAME = "shared_prefs";
    private static final Map<String, SharedPrefs> INSTANCES = new HashMap<>();

    private final SharedPreferences sp;

    private SharedPrefs(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SharedPrefs getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * Synchronized so two threads asking for a new name at once cannot both create and store a
     * wrapper. It needs App.getInstance() to be set, which App.onCreate does.
     */
    public static synchronized SharedPrefs getInstance(String name) {
        SharedPrefs prefs = INSTANCES.get(name);
        if (prefs == null) {
            prefs = new SharedPrefs(App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
            INSTANCES.put(name, prefs);
        }
        return prefs;
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        // apply() makes the value readable at once and writes it to disk asynchronously.
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
