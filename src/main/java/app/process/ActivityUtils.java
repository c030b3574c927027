package app.process;

import android.app.Activity;

public class ActivityUtils {

    /**
     * Height of the status bar in pixels, 0 when the platform does not report one.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
