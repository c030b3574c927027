package core.app.common.util;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The scanning flag: while a screen scans, that screen stays awake.
 */
public class FileSizeUtil {

    public static void setScanning(boolean isScanning, Activity activity) {
        if (isScanning) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
