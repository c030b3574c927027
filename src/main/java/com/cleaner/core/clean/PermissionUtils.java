package com.cleaner.core.clean;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for permissions through the activity's own result registry and reports the outcome once.
 */
public class PermissionUtils {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public interface Callback {
        void onGranted();

        void onDenied();

        /**
         * onGranted at once when everything is already held. From Android R,
         * MANAGE_EXTERNAL_STORAGE is all-files access, which no runtime dialog grants: the
         * system's settings page asks for it instead, and it covers the storage permissions asked
         * with it.
         */
        static void request(ComponentActivity activity, Callback callback, String... perms) {
            List<String> missing = new ArrayList<>();
            boolean allFilesAccess = false;
            for (String perm : perms) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(perm)) {
                    allFilesAccess = true;
                } else if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(perm);
                }
            }
            if (allFilesAccess) {
                if (hasAllFilesAccess()) {
                    callback.onGranted();
                    return;
                }
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                launch(activity, new ActivityResultContracts.StartActivityForResult(), intent, callback,
                        result -> report(callback, hasAllFilesAccess()));
            } else if (missing.isEmpty()) {
                callback.onGranted();
            } else {
                launch(activity, new ActivityResultContracts.RequestMultiplePermissions(), missing.toArray(new String[0]), callback,
                        result -> report(callback, !result.containsValue(Boolean.FALSE)));
            }
        }
    }

    /**
     * All-files access to the primary shared storage, the same question as the no-argument form.
     */
    private static boolean hasAllFilesAccess() {
        return Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
    }

    private static void report(Callback callback, boolean granted) {
        if (granted) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    /**
     * Registers for one result only and unregisters when it arrives. A request the system cannot
     * show counts as denied.
     */
    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input,
                                      Callback callback, ActivityResultCallback<O> onResult) {
        List<ActivityResultLauncher<I>> holder = new ArrayList<>(1);
        holder.add(activity.getActivityResultRegistry().register("PermissionUtils#" + NEXT_KEY.getAndIncrement(), contract, result -> {
            holder.get(0).unregister();
            onResult.onActivityResult(result);
        }));
        try {
            holder.get(0).launch(input);
        } catch (RuntimeException e) {
            holder.get(0).unregister();
            callback.onDenied();
        }
    }
}
