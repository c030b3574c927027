package app.cleaner.common.switches;

import app.cleaner.common.notification.NotificationHelper;
import app.ui.widget.prefs.Prefs;

/**
 * Two values per function switch (1001 cooler, 1002 boost, 1003 clean, 1005 network, 1006 battery),
 * kept in Prefs so the function settings page and the notifications read the same values: its own
 * on/off, and whether the master switch (1000) lets it run. Also the time each function last notified.
 */
public class FunctionSwitch {

    /**
     * The switch's own on/off, the row's checked state. Every switch is on until the user turns it off.
     */
    public static boolean isSwitchOn(int functionId) {
        return Prefs.getBoolean("FUNCTION_SWITCH_" + functionId, true);
    }

    /**
     * Whether the master lets the function run, the row's enabled state; the master row can always
     * be toggled.
     */
    public static boolean isAllowedByMaster(int functionId) {
        return functionId == 1000 || Prefs.getBoolean("FUNCTION_MASTER_" + functionId, true);
    }

    public static void setFunctionEnabled(int functionId, boolean enabled) {
        Prefs.putBoolean("FUNCTION_SWITCH_" + functionId, enabled);
    }

    public static void setAllowedByMaster(int functionId, boolean allowed) {
        Prefs.putBoolean("FUNCTION_MASTER_" + functionId, allowed);
    }

    /**
     * A function may notify only while its own switch is on and the master lets it run.
     */
    public static boolean isEnabled(int functionId) {
        return isSwitchOn(functionId) && isAllowedByMaster(functionId);
    }

    public static boolean isCooledDown(int functionId) {
        long lastNotified = Prefs.getLong("FUNCTION_NOTIFIED_" + functionId);
        return System.currentTimeMillis() - lastNotified >= NotificationHelper.getCooldownMillis(functionId);
    }

    public static void markNotified(int functionId) {
        Prefs.putLong("FUNCTION_NOTIFIED_" + functionId, System.currentTimeMillis());
    }
}
