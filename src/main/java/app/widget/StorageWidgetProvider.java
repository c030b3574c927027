/*
 * Home-screen widget that shows used versus total storage from CacheStats and opens the clean
 * animation when tapped. Each onUpdate redraws every widget instance with a formatted usage label
 * and a percentage bar. Then, if no running service's class name contains WidgetService, it starts
 * that service, or on Android 12 and later schedules BackupWorker 30 seconds out. isServiceRunning
 * supplies that check, and createClickIntent builds the same tap PendingIntent as onUpdate; the
 * other overrides only defer to AppWidgetProvider.
 */
package app.widget;

import app.cleaner.common.notification.PendingIntentHelper;
import com.cleaner.core.clean.StorageFormatter;
import app.cleaner.common.cache.CacheStats;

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
import com.bribetro.hurricanecleanup.addwidget.BackupWorker;
import com.bribetro.hurricanecleanup.addwidget.WidgetService;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity.ShowType;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of App Widget functionality.
 */
public class StorageWidgetProvider extends AppWidgetProvider {

    /**
     * Request code 1 differs from the battery widget's 5, so the two tap intents stay separate
     * even if they differ only in extras.
     */
    public static PendingIntent createClickIntent(Context context) {
        return PendingIntentHelper.createActivityPendingIntent(context, 1,
                CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_CLEAN, ShowType.WIDGET), PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * This is the same lookup as the battery widget: up to 30 running services, a substring match
     * on the class name, and false on an empty list.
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
        // Calling super is what routes widget broadcasts to onUpdate and the other callbacks.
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
                    1,
                    CleanAnimationActivity.getShowIntent(context, CleanAnimationActivity.ANIM_ID_CLEAN, ShowType.WIDGET),
                    PendingIntent.FLAG_CANCEL_CURRENT
            );


            // 创建 RemoteViews，使用自定义布局
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.overview_storage_card_widget);

            // 设置点击监听器
            views.setOnClickPendingIntent(R.id.storage_root_layout, pendingIntent);


            // Both sizes come from CacheStats, and StorageFormatter turns the pair into the label
            // text.
            String usageText = StorageFormatter.format(context.getApplicationContext(), CacheStats.getUseStorageSize(), CacheStats.getTotalStorageSize());
            views.setTextViewText(R.id.storage_usage, usageText);
            // The percent used is truncated: 37 of 128 gives 3700 / 128 = 28.9, shown as 28. A
            // total of zero yields a float NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            views.setProgressBar(R.id.storage_progress, 100, (int) ((float) (CacheStats.getUseStorageSize() * 100L) / CacheStats.getTotalStorageSize()), false);
            // 更新 widget 内容
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // 启动后台服务
        if (!isServiceRunning(context, WidgetService.class.getSimpleName())) {
            // Used only by the pre-Android-12 branches.
            Intent serviceIntent = new Intent(context, WidgetService.class);

            // A new, non-unique request tagged BACKUP_WORKER_TAG is enqueued on each such update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+: schedule the backup worker instead of starting the service directly
                OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(BackupWorker.class)
                        .setInitialDelay(30, TimeUnit.SECONDS)
                        .addTag("BACKUP_WORKER_TAG")
                        .build();
                WorkManager.getInstance(context).enqueue(workRequest);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8 through 11 require the service to call startForeground shortly after
                // this, or the system stops it.
                context.startForegroundService(serviceIntent);
            } else {
                context.startService(serviceIntent);
            }
        }
    }
}
