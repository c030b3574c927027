package com.bribetro.hurricanecleanup.addwidget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * Queued by the widgets from Android 12 on, where they may not start WidgetService themselves; it
 * starts the service.
 */
public class BackupWorker extends Worker {

    public BackupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        ContextCompat.startForegroundService(context, new Intent(context, WidgetService.class));
        return Result.success();
    }
}
