/*
 * Home-screen widget provider for the combined clock, storage and battery widget. Each update
 * redraws every instance with the current time and date, fixed bar values and three tap targets.
 * Each tap target opens CleanAnimationActivity with its own animation id. After redrawing, the
 * provider starts WidgetService, or on newer Android schedules BackupWorker, if isServiceRunning
 * finds no matching service. The PendingIntent factories are static and need only a Context. The
 * other lifecycle overrides only delegate to AppWidgetProvider.
 */
package com.bribetro.hurricanecleanup.addwidget;

import app.cleaner.common.notification.PendingIntentHelper;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.App;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FullWidgetReceiver extends AppWidgetProvider {

    /**
     * Request codes 2, 3 and 10 keep the three PendingIntents distinct, and each equals the anim
     * id passed to getShowIntent. FLAG_CANCEL_CURRENT invalidates earlier intents with the same
     * code, and onUpdate attaches fresh ones every time.
     */
    public static PendingIntent getStoragePendingIntent(Context context) {
        return PendingIntentHelper.createActivityPendingIntent(context, 2,
                CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_BOOST, CleanAnimationActivity.ShowType.WIDGET), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent getBatteryPendingIntent(Context context) {
        return PendingIntentHelper.createActivityPendingIntent(context, 3,
                CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_COOL_DOWN, CleanAnimationActivity.ShowType.WIDGET), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public static PendingIntent getClockPendingIntent(Context context) {
        return PendingIntentHelper.createActivityPendingIntent(context, 10,
                CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_CLEAN1, CleanAnimationActivity.ShowType.WIDGET), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Asks ActivityManager for at most 30 running services and returns true on the first whose
     * class name contains className. An empty list returns false.
     */
    public boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(30);

        if (runningServices.size() <= 0) {
            return false;
        }
        int i = 0;
        boolean isRunning = false;
        while (i < runningServices.size()) {
            // The match is a substring test, so the name WidgetService also matches any running
            // service whose class name merely contains it.
            if (runningServices.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
            i++;
        }
        return isRunning;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass turns widget update broadcasts into calls to onUpdate and the other
        // callbacks, so this call must stay.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Every widget instance gets a new RemoteViews, because updateAppWidget replaces that
        // instance's whole view state.
        for (int appWidgetId : appWidgetIds) {
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);

            String time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
            // The pattern comes from a string resource read through the App instance. It is
            // formatted with Locale.ENGLISH, so month names stay English whatever the device
            // language.
            String date = new SimpleDateFormat(App.getInstance().getString(R.string.widget_date_pattern), Locale.ENGLISH).format(new Date());
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_full_widget);
            remoteViews.setTextViewText(R.id.tvTime, time);
            remoteViews.setTextViewText(R.id.tvDate, date);
            remoteViews.setOnClickPendingIntent(R.id.widget_storage, getStoragePendingIntent(context));
            // The bars get fixed values out of 100: 20 on progressBattery, 50 on
            // progressFullStorage and 80 on progressFullBattery.
            remoteViews.setProgressBar(R.id.progressBattery, 100, 20, false);
            remoteViews.setOnClickPendingIntent(R.id.widget_battery, getBatteryPendingIntent(context));
            remoteViews.setProgressBar(R.id.progressFullStorage, 100, 50, false);
            remoteViews.setOnClickPendingIntent(R.id.widget_clock, getClockPendingIntent(context));
            remoteViews.setProgressBar(R.id.progressFullBattery, 100, 80, false);

            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
        // This check runs once per onUpdate, after all instances are drawn, and compares by the
        // service's simple class name.
        if (!isServiceRunning(context, WidgetService.class.getSimpleName())) {
            Intent intent = new Intent(context, WidgetService.class);
            // From API 31 no service is started here; instead BackupWorker is queued to run once
            // after a 30-second delay, tagged BACKUP_WORKER_TAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 及以上改由 WorkManager 延迟调度 BackupWorker
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackupWorker.class)
                        .setInitialDelay(30, TimeUnit.SECONDS)
                        .addTag("BACKUP_WORKER_TAG")
                        .build();
                WorkManager.getInstance(context).enqueue(workRequest);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 to 30 the service is started as a foreground service and must call
                // startForeground within the platform's time limit.
                context.startForegroundService(intent);
            } else {
                // Below API 26 a plain background start is allowed.
                context.startService(intent);
            }
        }
    }
}
