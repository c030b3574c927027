package com.bribetro.hurricanecleanup;

import app.ads.AdManager;
import app.tenjin.TenjinTracker;
import app.ui.widget.prefs.AppGlobals;
import app.ui.widget.prefs.Prefs;
import core.clean.sdk.api.CleanCallback;
import core.clean.sdk.api.CleanResult;
import core.ads.sdk.popup.PopupInitializer;
import frequency.cap.AdFrequencyCap;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

import com.blankj.utilcode.util.Utils;
import com.bribetro.hurricanecleanup.splash.WarmStartWatcher;
import com.tencent.mmkv.MMKV;

/**
 * The application. onCreate prepares what every screen reads before any of them starts.
 * WorkManager is set up on demand through Configuration.Provider, since its start-up provider is
 * not in the manifest.
 */
public class App extends Application implements Configuration.Provider {
    /** How long the junk scan may run, in milliseconds (the scan screen's timer and the clean's timeout). */
    public static int cleanTimeoutMs = 8000;

    private static App sInstance;
    /** The result of the clean started on the consent screen, once it arrives. */
    private static CleanResult sCleanResult;
    private static CleanCallback sCleanListener;

    public static App getInstance() {
        return sInstance;
    }

    public static void setCleanResult(CleanResult cleanResult) {
        sCleanResult = cleanResult;
    }

    public static CleanCallback getCleanListener() {
        return sCleanListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppGlobals.setContext(this);
        MMKV.initialize(this);
        // Kept once: the time of the very first start.
        if (Prefs.getFirstLaunchTime() == 0) {
            Prefs.setFirstLaunchTime(System.currentTimeMillis());
        }
        AdFrequencyCap.init(this);
        Utils.init(this);
        registerActivityLifecycleCallbacks(new WarmStartWatcher());
        // The splash starts these only on the first run, once consent is given; later runs start
        // them with the app.
        if (Prefs.isPrivacyAgreed()) {
            TenjinTracker.startAttribution(this);
            PopupInitializer.initIfNeeded(this);
            AdManager.initSdk(this);
        }
    }

    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
