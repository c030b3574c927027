package com.bribetro.hurricanecleanup.splash;

import app.ui.widget.prefs.Prefs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Opens HotSplashActivity when the app comes back to the front after the user left it (a warm
 * start). The application registers it once.
 */
public class WarmStartWatcher implements Application.ActivityLifecycleCallbacks {
    private int mStartedCount = 0;
    private boolean mInBackground = false;

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        mStartedCount++;
        // A cold start goes through SplashActivity, which shows its own ad.
        if (mStartedCount == 1 && mInBackground && Prefs.isPrivacyAgreed()
                && !(activity instanceof SplashActivity) && !(activity instanceof HotSplashActivity)) {
            activity.startActivity(new Intent(activity, HotSplashActivity.class));
        }
        mInBackground = false;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        mStartedCount--;
        if (mStartedCount == 0 && !activity.isChangingConfigurations()) {
            mInBackground = true;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}
