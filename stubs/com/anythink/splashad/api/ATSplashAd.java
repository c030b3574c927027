// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAds;

import java.util.Map;

/**
 * A show puts a blank view into the container, reports shown, then dismissed and takes it out.
 */
public class ATSplashAd {
    private final String placementId;
    private final ATSplashExListener listener;
    private boolean loading;

    public ATSplashAd(Context context, String placementId, ATSplashExListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    /**
     * The default ad source config is ignored.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, String defaultAdSourceConfig) {
        this(context, placementId, listener);
    }

    /**
     * The fetch timeout is ignored too, so loads never time out here.
     */
    public ATSplashAd(Context context, String placementId, ATSplashExListener listener, int fetchAdTimeout, String defaultAdSourceConfig) {
        this(context, placementId, listener);
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return PlaceholderAds.count(placementId) > 0;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, isAdReady());
    }

    public void loadAd() {
        loading = true;
        PlaceholderAds.load(placementId, new PlaceholderAds.LoadResult() {
            @Override
            public void onLoaded() {
                loading = false;
                // isTimeout is always false, and onAdLoadTimeout is never called in this stub.
                if (listener != null) listener.onAdLoaded(false);
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) listener.onNoAdError(error);
            }
        });
    }

    public void show(Activity activity, ViewGroup container, ATSplashSkipInfo skipInfo) {
        if (skipInfo != null && skipInfo.listener != null) {
            // Custom skip views are always reported as supported, but onAdTick never follows
            // because the blank splash has no countdown.
            skipInfo.listener.isSupportCustomSkipView(true);
        }
        show(activity, container);
    }

    public void show(Activity activity, final ViewGroup container) {
        // With no loaded placeholder, show returns without any callback, so the listener is not
        // told of a failure.
        if (!PlaceholderAds.take(placementId)) return;
        final View adView = new View(activity);
        container.addView(adView, new ViewGroup.LayoutParams(-1, -1));
        final ATAdInfo info = new ATAdInfo();
        // Shown and dismissed happen in the same posted task, so the blank view is removed almost
        // at once and no click is ever reported.
        PlaceholderAds.post(() -> {
            if (listener != null) listener.onAdShow(info);
            container.removeView(adView);
            if (listener != null) listener.onAdDismiss(info, new ATSplashAdExtraInfo());
        });
    }
}
