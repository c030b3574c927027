package app.cleaner.common.switches;

import app.cleaner.common.notification.NotificationHelper;
import app.ui.widget.prefs.Prefs;

/**
 * On/off state of the master switch (1000) and of each function switch (1001 cooler, 1002 boost,
 * 1003 clean, 1005 network, 1006 battery), kept in Prefs so the function settings page and the
 * notifications read the same values, and the time each function last notified.
 */
public class FunctionSwitch {

    /**
     * Every switch is on until the user turns it off.
     */
    public static boolean isDefaultChecked(int functionId) {
        return Prefs.getBoolean("FUNCTION_SWITCH_" + functionId, true);
    }

    /**
     * The master row can always be toggled; a function row only while the master is on.
     */
    public static boolean isDefaultEnabled(int functionId) {
        return functionId == 1000 || isDefaultChecked(1000);
    }

    public static void setFunctionEnabled(int functionId, boolean enabled) {
        Prefs.putBoolean("FUNCTION_SWITCH_" + functionId, enabled);
    }

    public static void setSubFunctionEnabled(int functionId, boolean enabled) {
        setFunctionEnabled(functionId, enabled);
    }

    /**
     * A function may notify only while both the master switch and its own switch are on.
     */
    public static boolean isEnabled(int functionId) {
        return isDefaultChecked(1000) && isDefaultChecked(functionId);
    }

    public static boolean isCooledDown(int functionId) {
        long lastNotified = Prefs.getLong("FUNCTION_NOTIFIED_" + functionId);
        return System.currentTimeMillis() - lastNotified >= NotificationHelper.getCooldownMillis(functionId);
    }

    public static void markNotified(int functionId) {
        Prefs.putLong("FUNCTION_NOTIFIED_" + functionId, System.currentTimeMillis());
    }
}
