package app.tenjin;

import app.main.common.support.log.AdLog;

import android.app.Application;

/**
 * Install attribution. No attribution service is linked in, so the start is written to the log.
 */
public class TenjinTracker {
    private static final String TAG = "TenjinTracker";

    public static void startAttribution(Application application) {
        AdLog.info(TAG, "startAttribution: " + application.getPackageName());
    }
}
