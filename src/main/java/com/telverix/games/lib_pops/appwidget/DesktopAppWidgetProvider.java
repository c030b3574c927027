/*
 * Keeps the widget flag in SPUtils in step with whether any desktop widget instance exists, and
 * makes each widget open the activity set in PopLibManager. The flag is set true when the first
 * instance is added and false when the last is removed. AppWidgetUtils.createDesktopWidget reads
 * it to decide whether to ask the launcher to pin a widget.
 */
package com.telverix.games.lib_pops.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.telverix.games.lib_pops.PopLibManager;
import com.telverix.games.lib_pops.utils.SPUtils;
import com.tencent.games.lib_pops.R;

/**
 * FileName: DesktopAppWidgetProvider
 * Description: 弹窗小组件的广播接收器
 */
public class DesktopAppWidgetProvider extends AppWidgetProvider {

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        SPUtils.getinstance().putBooleanCommit(AppWidgetUtils.SP_KEY_ADD_DESKTOP_WIDGET, false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        SPUtils.getinstance().putBooleanCommit(AppWidgetUtils.SP_KEY_ADD_DESKTOP_WIDGET, true);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        // Without a configured start activity, the widgets are left without a click action.
        if (appWidgetIds != null && PopLibManager.getInstance().getAppWidgetStartActivity() != null) {
            for (int appWidgetId : appWidgetIds) {
                PendingIntent startActivityIntent = null;
                // Every widget gets the same request code and intent, so they share one
                // PendingIntent; FLAG_IMMUTABLE is required from Android 12.
                startActivityIntent = PendingIntent.getActivity(context, 0,
                        new Intent(context, PopLibManager.getInstance().getAppWidgetStartActivity()),
                        PendingIntent.FLAG_IMMUTABLE);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_desktop_app_widget);
                remoteViews.setOnClickPendingIntent(R.id.rl_app_widget_root, startActivityIntent);

                appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
