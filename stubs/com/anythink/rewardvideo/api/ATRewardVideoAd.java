// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAds;

import java.util.Map;

/**
 * A show plays the blank ad through: start, reward, closed.
 */
public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoExListener listener;
    private boolean loading;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Scenario ids are ignored throughout this stub.
     */
    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /**
     * This listener is never stored or called.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setAdListener(ATRewardVideoExListener listener) {
        this.listener = listener;
    }

    /**
     * Local extras are ignored.
     */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public boolean isAdReady() {
        return PlaceholderAds.count(placementId) > 0;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, isAdReady());
    }

    public void load(Context context) {
        load();
    }

    public void load() {
        loading = true;
        PlaceholderAds.load(placementId, new PlaceholderAds.LoadResult() {
            @Override
            public void onLoaded() {
                loading = false;
                if (listener != null) listener.onRewardedVideoAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) listener.onRewardedVideoAdFailed(error);
            }
        });
    }

    public void show(Activity activity, String scenarioId) {
        show(activity);
    }

    public void show(Activity activity) {
        // The placeholder is taken at once, before the listener is checked, so a show with no
        // listener still uses up a loaded ad.
        final boolean filled = PlaceholderAds.take(placementId);
        final ATAdInfo info = new ATAdInfo();
        // The whole play happens in one posted task. It calls start, then reward, then closed,
        // never onRewardedVideoAdPlayEnd or a click, and the activity is unused.
        PlaceholderAds.post(() -> {
            if (listener == null) return;
            if (!filled) {
                listener.onRewardedVideoAdPlayFailed(new AdError("no ad to show"), info);
                return;
            }
            listener.onRewardedVideoAdPlayStart(info);
            listener.onReward(info);
            listener.onRewardedVideoAdClosed(info);
        });
    }
}
