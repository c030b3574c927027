/*
 * Home-screen widget that shows the battery charge and opens the power-saving clean animation when
 * tapped. Each onUpdate redraws every widget instance from BatteryManager's current capacity.
 * Then, if no running service's class name contains WidgetService, it starts that service, or on
 * Android 12 and later schedules BackupWorker to run 30 seconds later. isServiceRunning supplies
 * that check, and createClickIntent builds the same tap PendingIntent that onUpdate attaches. The
 * other lifecycle overrides only defer to AppWidgetProvider.
 */
package app.widget;

import app.cleaner.common.notification.PendingIntentHelper;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.addwidget.BackupWorker;
import com.bribetro.hurricanecleanup.addwidget.WidgetService;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity.ShowType;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of App Widget functionality.
 */
public class BatteryWidgetProvider extends AppWidgetProvider {

    /**
     * Uses the same request code, target intent and flag as onUpdate, so both produce the same
     * PendingIntent identity.
     */
    public static PendingIntent createClickIntent(Context context) {
        return PendingIntentHelper.createActivityPendingIntent(context, 5,
                CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_SAVE_POWER, ShowType.WIDGET), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Asks for at most 30 running services and reports whether any has a class name containing
     * className; an empty list gives false.
     */
    public boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        int max = 30;
        List<ActivityManager.RunningServiceInfo> runningServiceInfoList = activityManager.getRunningServices(max);

        if (runningServiceInfoList.size() <= 0) {
            return false;
        }

        boolean isRunning = false;

        for (int i = 0; i < runningServiceInfoList.size(); i++) {
            // This is a substring match, so "WidgetService" also matches a class named, say,
            // "OtherWidgetService".
            if (runningServiceInfoList.get(i).service.getClassName().contains(className)) {
                isRunning = true;
                break;
            }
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
        // super.onReceive is what dispatches widget broadcasts to onUpdate, onDeleted and the
        // other callbacks; without it the widget would never redraw.
        super.onReceive(context, intent);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // 遍历所有的 widget 实例
        for (int appWidgetId : appWidgetIds) {
            // 创建 PendingIntent（点击 widget 跳转到 Activity）
            PendingIntent pendingIntent = PendingIntentHelper.createActivityPendingIntent(
                    context,
                    5,
                    CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_SAVE_POWER, ShowType.WIDGET),
                    PendingIntent.FLAG_CANCEL_CURRENT
            );


            // 创建 RemoteViews，使用自定义布局
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.overview_battery_card_widget);

            // 设置点击监听器
            views.setOnClickPendingIntent(R.id.root_layout, pendingIntent);

            // 更新电池电量和状态信息
            BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // Capacity is the remaining charge in percent, so it feeds the bar, the label and the
            // threshold below directly.
            int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            // The threshold is 20 or below: a level of 20 shows the low text, and 21 shows the
            // in-use text.
            String batteryStatus = batteryLevel <= 20
                    ? context.getString(R.string.overview_battery_low)
                    : context.getString(R.string.overview_battery_using);
            // A max of 100 matches the percent scale; false keeps the bar determinate.
            views.setProgressBar(R.id.battery_progress, 100, batteryLevel, false);

            views.setTextViewText(R.id.battery_percentage, batteryLevel + "%");
            views.setTextViewText(R.id.battery_status, batteryStatus);

            // 更新 widget 内容
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // 启动后台服务
        if (!isServiceRunning(context, WidgetService.class.getSimpleName())) {
            // Built up front but used only by the pre-Android-12 branches.
            Intent serviceIntent = new Intent(context, WidgetService.class);

            // Each onUpdate that finds no matching service enqueues a new, non-unique request, so
            // several can be pending at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+: schedule the backup worker instead of starting the service directly
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackupWorker.class)
                        .setInitialDelay(30, TimeUnit.SECONDS)
                        .addTag("BACKUP_WORKER_TAG")
                        .build();
                WorkManager.getInstance(context).enqueue(workRequest);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android 8 through 11, the started service must call startForeground soon
                // after starting or the system stops it.
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
