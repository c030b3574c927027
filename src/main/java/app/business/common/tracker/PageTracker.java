package app.business.common.tracker;

import app.main.common.support.log.AdLog;
import app.remoteconfig.FirebaseEventLogger;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;

/**
 * Times how long a page stays in front: trackPage starts the clock, endPage logs the page with the
 * time it was shown and stops tracking it.
 */
public class PageTracker {
    public static final PageTracker instance = new PageTracker();

    private Context context;
    private String pageName;
    private long startTime;

    public void trackPage(View decorView, Activity activity, int function) {
        context = decorView.getContext().getApplicationContext();
        pageName = activity.getClass().getSimpleName() + "_" + function;
        startTime = SystemClock.elapsedRealtime();
    }

    public void endPage() {
        if (pageName == null) {
            return;
        }
        AdLog.info("PageTracker", pageName + " shown " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        FirebaseEventLogger.logEvent(context, pageName);
        pageName = null;
        context = null;
    }
}
