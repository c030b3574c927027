package app.remoteconfig;

import app.main.common.support.log.AdLog;

import android.content.Context;

/**
 * Records analytics events. No analytics service is linked in, so an event is written to the log.
 */
public class FirebaseEventLogger {
    private static final String TAG = "FirebaseEventLogger";

    public static void logEvent(Context context, String eventName) {
        AdLog.info(TAG, "logEvent: " + eventName);
    }
}
