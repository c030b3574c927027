package app.process;

import app.ui.widget.prefs.AppGlobals;

/**
 * Values kept in memory for the life of the process, in AppGlobals.cache.
 */
public class CacheStore {

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        synchronized (AppGlobals.cache) {
            Object value = AppGlobals.cache.get(key);
            return value != null ? (T) value : defaultValue;
        }
    }

    public static void put(String key, Object value) {
        synchronized (AppGlobals.cache) {
            AppGlobals.cache.put(key, value);
        }
    }
}
