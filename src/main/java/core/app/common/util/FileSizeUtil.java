package core.app.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The scanning flag: while a screen scans, it is set and that screen stays awake.
 */
public class FileSizeUtil {
    private static volatile boolean scanning;

    public static void setScanning(boolean isScanning, Activity activity) {
        scanning = isScanning;
        if (isScanning) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static boolean isScanning() {
        return scanning;
    }
}
