package frequency.cap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * HashSet mirrored to a single string-set preference key.
 */
public class PersistedStringSet {

    public final SharedPreferences prefs;
    public final Set<String> values;

    /**
     * Create a {@code HashSet} that's persisted to disk.
     * Use this to keep values between application sessions.
     *
     * @param context   the context used to access SharedPreferences
     * @param nameSuffix a unique name suffix for the backing SharedPreferences file
     */
    public PersistedStringSet(Context context, String nameSuffix) {
        prefs = context.getSharedPreferences("PersistedSet".concat(nameSuffix), Context.MODE_PRIVATE);
        // Copied because the set from getStringSet must not be modified in place.
        values = new HashSet<>(prefs.getStringSet("PersistedSetValues", new HashSet<String>()));
    }

    /**
     * Writes to disk even when the key was absent.
     */
    public void removeValue(String key) {
        values.remove(key);
        persistValues();
    }

    public final void persistValues() {
        SharedPreferences.Editor prefsEditor = prefs.edit();
        // The whole set is rewritten on every change.
        prefsEditor.putStringSet("PersistedSetValues", values);
        prefsEditor.apply();
    }
}
