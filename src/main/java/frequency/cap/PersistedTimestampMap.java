/*
 * Keeps a list of timestamps for each tag in memory and mirrors each list to SharedPreferences as
 * a comma-joined string. The constructor reloads every stored entry and converts any entry stored
 * as a long into the string form. addTimestamp appends to a list and rewrites the whole list,
 * while getTimestamps reads from memory only.
 */
package frequency.cap;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersistedTimestampMap {

    public final SharedPreferences prefs;
    public final Map<String, List<Long>> timestampsByTag;

    /**
     * Create a {@code ConcurrentHashMap} of tag,timestamp pairs that are persisted to disk.
     * Use this to keep track of when tags were last seen,
     * keeping track of timestamps/other data between application sessions.
     *
     * @param context   the context used to access SharedPreferences
     * @param nameSuffix a unique name suffix for the backing SharedPreferences file
     */
    public PersistedTimestampMap(Context context, String nameSuffix) {
        timestampsByTag = new ConcurrentHashMap<>();
        prefs = context.getSharedPreferences("PersistedMap".concat(nameSuffix), Context.MODE_PRIVATE);

        Map<String, ?> all = prefs.getAll();
        for (String tag : all.keySet()) {
            List<Long> value;
            try {
                // getString throws ClassCastException when the entry is stored as a long, which
                // sends it to the long path.
                value = parseTimestamps(prefs.getString(tag, null));
            } catch (ClassCastException e) {
                value = loadLegacyTimestamp(tag);
            }
            timestampsByTag.put(tag, value);
        }
    }

    @NonNull
    public List<Long> getTimestamps(String key) {
        List<Long> timestamps = timestampsByTag.get(key);
        // Returns the stored list itself, not a copy, or an immutable empty list for an unknown
        // key.
        return timestamps == null ? Collections.<Long>emptyList() : timestamps;
    }

    public final String joinTimestamps(List<Long> timestamps) {
        StringBuilder builder = new StringBuilder();
        String separator = "";
        // The separator is added before every element except the first, so [5, 7] gives 5,7.
        for (Long timestamp : timestamps) {
            builder.append(separator);
            builder.append(timestamp);
            separator = ",";
        }
        return builder.toString();
    }

    public final List<Long> loadLegacyTimestamp(String key) {
        // Reads the long value, or -1 if absent, and rewrites the key as a one-element string so
        // that later loads parse it directly.
        long longValue = prefs.getLong(key, -1);
        List<Long> longs = new ArrayList<>(1);
        longs.add(longValue);
        prefs.edit()
                .putString(key, joinTimestamps(longs))
                .apply();
        return longs;
    }

    /**
     * Synchronized so that concurrent appends and their write-backs do not interleave; each call
     * writes the full joined list.
     */
    public synchronized void addTimestamp(String key, long timestamp) {
        List<Long> timestamps = timestampsByTag.get(key);
        if (timestamps == null) {
            timestamps = new ArrayList<>(1);
        }
        timestamps.add(timestamp);
        timestampsByTag.put(key, timestamps);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putString(key, joinTimestamps(timestamps));
        prefsEditor.apply();
    }

    public final List<Long> parseTimestamps(String joinedTimestamps) {
        // Null or empty input yields an immutable empty list; a non-numeric piece makes
        // Long.parseLong throw NumberFormatException.
        if (joinedTimestamps == null || joinedTimestamps.isEmpty()) {
            return Collections.emptyList();
        }
        String[] split = joinedTimestamps.split(",");
        List<Long> longs = new ArrayList<>(split.length);
        for (String longString : split) {
            longs.add(Long.parseLong(longString));
        }
        return longs;
    }
}
