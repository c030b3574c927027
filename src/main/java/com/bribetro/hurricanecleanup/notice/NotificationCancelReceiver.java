/*
 * Dismisses a posted notification when this broadcast arrives. It reads the notification's tag and
 * id from the intent extras and passes them to NoticeHelper.cancelNotice.
 */
package com.bribetro.hurricanecleanup.notice;

import app.base.notice.helper.NoticeHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationCancelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int notifyFunctionId = intent.getIntExtra("extra.EXTRA_FUNCTION_ID", 1);
        String notifyChannelId = intent.getStringExtra("extra.EXTRA_NOTIFY_CHANNEL_ID");
        String notifyChannelName = intent.getStringExtra("extra.EXTRA_NOTIFY_CHANNEL_NAME");
        String notifyTag = intent.getStringExtra("extra.EXTRA_NOTIFY_TAG");
        // If the id extra is missing, 0 is passed on. If the tag extra is missing, getStringExtra
        // gives null, and that null is passed as the tag.
        int notifyId = intent.getIntExtra("extra.EXTRA_NOTIFY_ID", 0);

        NoticeHelper.cancelNotice(notifyTag, notifyId);
    }
}
