package app.switchconfig;

/**
 * The function ids that the master switch (1000) governs, and their names for the logs.
 */
public class SwitchConfig {
    public static int[] switchIds = new int[]{1001, 1002, 1003, 1005, 1006};

    public static String switchLabel(int functionId) {
        switch (functionId) {
            case 1000:
                return "all";
            case 1001:
                return "cooldown";
            case 1002:
                return "boost";
            case 1003:
                return "clean";
            case 1005:
                return "network";
            case 1006:
                return "battery";
            default:
                return String.valueOf(functionId);
        }
    }
}
