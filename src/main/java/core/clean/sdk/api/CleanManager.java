/*
 * Runs a HOME_JUNK scan and turns its outcome into exactly one CleanCallback call: success with
 * the total and the map, the scanner's error type, or ERROR_TIMEOUT if nothing came within
 * timeoutMs.
 */
package core.clean.sdk.api;

import core.app.common.tree.JunkType;
import core.app.common.util.JunkScanner;
import core.app.common.util.ScanType;
import core.clean.sdk.config.CleanRegion;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;

/**
 * Runs the home junk scan and reports its result, or an error if the scan fails or does not finish
 * within the time limit. The callback hears exactly one of the two, on the main thread.
 */
public class CleanManager {
    public static final int ERROR_TIMEOUT = 2;

    public static void clean(Context context, Application application, CleanRegion region,
                             final CleanCallback callback, int timeoutMs) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // A one-element array lets the listener and the timeout lambda share the flag. All three
        // paths run on the main thread, so the first to set it wins and the others do nothing.
        final boolean[] reported = {false};
        final JunkScanner.ScanListener listener = new JunkScanner.ScanListener() {
            @Override
            public void onScanStart() {
            }

            @Override
            public void onJunkFound(String path, long size) {
            }

            @Override
            public void onError(int type, String msg) {
                // An unreadable-storage error is later followed by a finish; the flag keeps that
                // finish from also reaching the callback.
                if (!reported[0]) {
                    reported[0] = true;
                    callback.onError(type);
                }
            }

            @Override
            public void onScanFinish(long totalSize, HashMap<JunkType, List<?>> resultMap) {
                if (!reported[0]) {
                    reported[0] = true;
                    callback.onSuccess(new CleanResult(totalSize, resultMap));
                }
            }
        };
        // Armed before the scan starts. cancel stops the walk, and the onScanCancel that follows
        // is the listener's default no-op.
        handler.postDelayed(() -> {
            if (!reported[0]) {
                reported[0] = true;
                JunkScanner.instance.cancel(listener);
                callback.onError(ERROR_TIMEOUT);
            }
        }, timeoutMs);
        JunkScanner.instance.scan(listener, ScanType.HOME_JUNK);
    }
}
