/*
 * Static holders for app-wide state: a Context set through setContext, a start timestamp from
 * markStartTime, a shared cache map, and getters for the configured feedback, agreement and
 * privacy values read through ConfigUtils.
 */
package app.ui.widget.prefs;

import android.content.Context;
import android.os.SystemClock;

import com.bribetro.hurricanecleanup.App;

import java.util.HashMap;
import java.util.Map;

public class AppGlobals {
    public static Context context;
    public static long startTime;

    public static Map<String, Object> cache = new HashMap();

    public static Context getContext() {
        return context;
    }

    public static String getFeedbackEmail() {
        return ConfigUtils.getConfigValue(App.getInstance(),"FEEDBACK_EMAIL");
    }

    /**
     * Returns only a store link prefix that ends in an empty id parameter, so callers append the
     * package id.
     */
    public static String getStoreUrl() {
        return "https://play.google.com/store/apps/details?id=";
    }

    /**
     * Uses the stored context, not App.getInstance(), so setContext must run before this is
     * called.
     */
    public static String getAppInfo() {
        return ConfigUtils.getAppInfo(getContext());
    }

    public static String getUserAgreementUrl() {
        return ConfigUtils.getConfigValue(App.getInstance(),"USER_AGREEMENT_URL");
    }

    public static String getPrivacyUrl() {
        return ConfigUtils.getConfigValue(App.getInstance(),"USER_PRIVACY_URL");
    }

    public static void setContext(Context context) {
        AppGlobals.context = context;
    }

    public static void markStartTime() {
        startTime = SystemClock.elapsedRealtime();
    }
}
