/*
 * Handles a tap on a notification. It is a started, unbound service that reads the notification's
 * function id, tag and id from the intent. It opens the CleanAnimationActivity page that matches
 * ids 11 to 17, marked as opened from a notification. For any intent that arrives, it then logs a
 * "NoticeClick" event, clears the notice-enabled flag and cancels the tapped notification. The
 * service stops itself after each start request, whether or not an intent came with it.
 */
package com.bribetro.hurricanecleanup.notice;

import app.base.notice.helper.NoticeHelper;
import app.remoteconfig.FirebaseEventLogger;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;

public class NotificationClickService extends Service {

    /**
     * Binding is refused by returning null, so this service can only be reached by starting it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With a null intent, nothing is opened, logged or cancelled, and the service just stops.
        if (intent != null) {

            // The default of 1 matches none of the branches from 11 to 17. So an intent without a
            // function id opens no page, but the click is still logged and the notification still
            // cancelled.
            int notifyFunctionId = intent.getIntExtra("extra.EXTRA_FUNCTION_ID", 1);
            String notifyChannelId = intent.getStringExtra("extra.EXTRA_NOTIFY_CHANNEL_ID");
            String notifyChannelName = intent.getStringExtra("extra.EXTRA_NOTIFY_CHANNEL_NAME");
            String notifyTag = intent.getStringExtra("extra.EXTRA_NOTIFY_TAG");
            int notifyId = intent.getIntExtra("extra.EXTRA_NOTIFY_ID", 0);

            // Open the function page that matches the notification's function id
            if (notifyFunctionId == 11) {
                // The mapping is not in order. For example, 11 opens cool-down and 13 opens clean,
                // so keep each pair together when editing.
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_COOL_DOWN, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 12) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_BOOST, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 13) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_CLEAN, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 14) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_VIRUS_SCAN, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 15) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_SPEED_TEST, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 16) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_SAVE_POWER, CleanAnimationActivity.ShowType.NOTIFICATION));
            } else if (notifyFunctionId == 17) {
                startActivity(CleanAnimationActivity.getShowIntent(this, CleanAnimationActivity.ANIM_ID_LAG_SLOW, CleanAnimationActivity.ShowType.NOTIFICATION));
            }

            // This is logged for every intent handled, including one whose function id opened no
            // page.
            FirebaseEventLogger.logEvent(getApplicationContext(), "NoticeClick");

            // The notice-enabled flag is cleared first. Then the tapped notification is cancelled
            // by the same tag and id that the cancel receiver uses.
            NoticeHelper.setNoticeEnabled(false);
            NoticeHelper.cancelNotice(notifyTag, notifyId);
        }

        // The work is done once the tap is handled, so the service stops and is not restarted.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
