/*
 * onCreate creates the channel, posts the foreground notice and registers a receiver at run time.
 * onStartCommand and that receiver both call updateWidgets, which broadcasts only to providers
 * that have widgets placed. onDestroy unregisters the receiver.
 */
package com.bribetro.hurricanecleanup.addwidget;

import app.widget.BatteryWidgetProvider;
import app.widget.StorageWidgetProvider;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bribetro.hurricanecleanup.R;

/**
 * Foreground service that keeps the home-screen widgets current: every minute (the clock) and on
 * each battery change it asks the placed widgets of the three providers to redraw.
 */
public class WidgetService extends Service {
    private static final String CHANNEL_ID = "widget_service";
    private static final int NOTIFY_ID = 1100;

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateWidgets();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android 8 on, and there the channel must exist
        // before startForeground posts a notification on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.widget_service_channel), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // startForeground is called in onCreate, so a service started through
        // startForegroundService, as BackupWorker does, enters the foreground at once.
        startForeground(NOTIFY_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.widget_service_running))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build());

        // The time-tick and battery-changed broadcasts are delivered only to receivers registered
        // at run time, which is why this receiver lives inside the running service.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(updateReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateWidgets();
        // START_STICKY has the system recreate the service after killing it. The intent may then
        // be null, and this method does not read it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void updateWidgets() {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        Class<?>[] providers = {FullWidgetReceiver.class, StorageWidgetProvider.class, BatteryWidgetProvider.class};
        for (Class<?> provider : providers) {
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this, provider));
            // Providers with no placed widgets are skipped, so no broadcast is sent for them.
            if (appWidgetIds.length > 0) {
                // The explicit component means only this provider receives the update, and the
                // extra carries the ids of its own placed widgets.
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this, provider);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                sendBroadcast(intent);
            }
        }
    }
}
