/*
 * Receives the CreateAppWidget broadcast that AppWidgetUtils registers before a pin request;
 * onReceive does nothing with it.
 */
package com.telverix.games.lib_pops.appwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * FileName: DesktopAppWidgetReceiver
 */
public class DesktopAppWidgetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
