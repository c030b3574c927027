/*
 * On each broadcast, logs the current default locale in two forms and then has NotificationHelper
 * prepare its notifications again. The intent's contents are not read.
 */
package com.bribetro.hurricanecleanup.common.receiver;

import app.main.common.support.log.AdLog;
import app.cleaner.common.notification.NotificationHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Locale;

public class LocaleReceiver extends BroadcastReceiver {
    public final static String TAG = LocaleReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {
        // toLanguageTag gives the hyphenated form such as "en-US", while toString gives the
        // underscore form such as "en_US".
        AdLog.log(TAG, "current Locale=" + Locale.getDefault().toLanguageTag());
        AdLog.log(TAG, "current Locale=" + Locale.getDefault().toString());
        NotificationHelper.prepareNotifications();
    }
}
