/*
 * Keeps cleaner timing and storage state in two places: two in-memory static flags, and long and
 * string values persisted through SharedPrefs under fixed keys. Most setters only write a value.
 * The Wi-Fi cool and save-power setters and the two flag setters also post EventBus events after
 * the change, so subscribers that read back see the new value. The size getters read the same keys
 * their setters write.
 */
package app.cleaner.common.cache;

import app.ui.widget.prefs.Prefs;
import app.cleaner.common.prefs.SharedPrefs;

import org.greenrobot.eventbus.EventBus;

import app.cleaner.common.cache.event.CacheEvent;
import app.cleaner.common.cache.event.CacheUpdateEvent;

import android.content.Context;

public class CacheStats {
    /**
     * Held only in memory, so it is false again after the process restarts; change it through
     * setScanInProgress so listeners are told.
     */
    public static boolean scanInProgress = false;
    public static boolean coolingActive = false;

    /**
     * Returns 0 until setTotalStorageSize has stored a value.
     */
    public static long getTotalStorageSize() {
        return SharedPrefs.getInstance().getLong("totalStorageSize", 0L);
    }

    public static long getUseStorageSize() {
        return SharedPrefs.getInstance().getLong("useStorageSize", 0L);
    }

    /**
     * Measures from the first launch, not from the last clean, and takes expirationTime in
     * seconds: with 3600 it returns true once more than 3,600,000 ms have passed since first
     * launch.
     */
    public static boolean isCacheExpired(long expirationTime) {
        long firstLaunchTime = Prefs.getFirstLaunchTime();
        return System.currentTimeMillis() - firstLaunchTime > (expirationTime * 1000L);
    }

    public static void setCleanCacheTime(long cacheTime) {
        SharedPrefs.getInstance().putLong("sp_key_clean_cache", cacheTime);
    }

    public static void setCleanCacheTag(String cacheTag) {
        SharedPrefs.getInstance().putString("sp_key_clean_cache_str", cacheTag);
    }

    public static void setWifiCacheScanTime(Context context, long scanTime) {
        SharedPrefs.getInstance().putLong("sp_key_wifi_last_cache_scan_time", scanTime);
    }

    public static void setWifiCoolTime(long coolTime) {
        SharedPrefs.getInstance().putLong("sp_key_wifi_last_cool_time", coolTime);
        // Posted after the write, so a subscriber that reads the stored time gets the new value.
        EventBus.getDefault().post(new CacheEvent(101, -1, -1L));
    }

    public static void setSystemCleanTime(long cleanTime) {
        SharedPrefs.getInstance().putLong("key_clean_cache_system_time", cleanTime);
    }

    public static void setWifiSavePowerTime(long savePowerTime) {
        SharedPrefs.getInstance().putLong("sp_key_wifi_last_save_power_time", savePowerTime);
        // Posts a CacheEvent with code 112 and then a general CacheUpdateEvent, both after the
        // write.
        EventBus.getDefault().post(new CacheEvent(112, -1, -1L));
        EventBus.getDefault().post(new CacheUpdateEvent());
    }

    public static void setRubbishCleanTime(Context context, long cleanTime) {
        SharedPrefs.getInstance().putLong("sp_key_rubbishclean_last_time", cleanTime);
    }

    public static void setCoolingActive(boolean active) {
        // Assigned before posting so subscribers see the new state.
        coolingActive = active;
        EventBus.getDefault().post(new CacheUpdateEvent());
    }

    public static void setScanInProgress(boolean inProgress) {
        scanInProgress = inProgress;
        EventBus.getDefault().post(new CacheUpdateEvent());
    }

    public static void setTotalStorageSize(long totalSize) {
        SharedPrefs.getInstance().putLong("totalStorageSize", totalSize);
    }

    public static void setUseStorageSize(long useSize) {
        SharedPrefs.getInstance().putLong("useStorageSize", useSize);
    }
}
