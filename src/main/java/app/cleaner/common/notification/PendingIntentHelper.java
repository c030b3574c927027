/*
 * Creates activity and service PendingIntents, adding FLAG_IMMUTABLE to the caller's flags on API
 * 23 and above; older versions get the flags unchanged.
 */
package app.cleaner.common.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class PendingIntentHelper {
    public static PendingIntent createActivityPendingIntent(Context context, int requestCode, Intent intent, int flags) {
        // Android 12 and later reject PendingIntents without a mutability flag; the OR keeps the
        // caller's flags and adds immutability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    public static PendingIntent createServicePendingIntent(Context context, int requestCode, Intent intent, int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
