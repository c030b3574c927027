package com.telverix.games.lib_pops.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.telverix.games.lib_pops.utils.Logger;
import com.telverix.games.lib_pops.utils.SPUtils;

/**
 * FileName: AppWidgetUtils
 */
public class AppWidgetUtils {

    public static final String SP_KEY_ADD_DESKTOP_WIDGET = "isAddDesktopWidget";
    private static final String ACTION_CREATE_APPWIDGET = "CreateAppWidget";

    /**
     * Asks the launcher to pin the desktop widget unless the stored flag says one is already
     * placed. The provider's onEnabled and onDisabled keep that flag current.
     */
    public static void createDesktopWidget(Context context) {

        if (!SPUtils.getinstance().getBoolean(SP_KEY_ADD_DESKTOP_WIDGET, false)) {
            DesktopAppWidgetReceiver widgetReceiver = new DesktopAppWidgetReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_CREATE_APPWIDGET);
            // Registered before the pin request so the CreateAppWidget broadcast has a listener
            // when the launcher sends it. From Android 13 the receiver must say whether other apps
            // may reach it; the broadcast comes from this app's own PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(widgetReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(widgetReceiver, intentFilter);
            }

            // requestPinAppWidget needs API 26, so older devices only get a warning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AppWidgetManager appWidgetManager = context.getSystemService(AppWidgetManager.class);
                ComponentName componentName = new ComponentName(context, DesktopAppWidgetProvider.class);
                PendingIntent widgetCreatedPendingIntent = null;
                Intent intent = new Intent();
                // Without launcher support no PendingIntent is built, so the request below is
                // skipped silently.
                if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                    intent.setAction(ACTION_CREATE_APPWIDGET);
                    // From Android 12 a PendingIntent must say whether it is mutable.
                    widgetCreatedPendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                }

                if (widgetCreatedPendingIntent != null) {
                    appWidgetManager.requestPinAppWidget(componentName, null, widgetCreatedPendingIntent);
                }
            } else {
                Logger.w("Current Device not be supported");
            }
        }
    }

}
