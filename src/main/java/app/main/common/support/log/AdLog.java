package app.main.common.support.log;

import android.util.Log;

/**
 * The app's logger; every level goes to android.util.Log under the caller's tag.
 */
public class AdLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
