// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.PlaceholderAds;

import java.util.List;
import java.util.Map;

/**
 * Loads native ads of one placement; getNativeAd takes one of the filled ones.
 */
public class ATNative {
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private boolean loading;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void entryAdScenario(String placementId, String scenarioId) {
    }

    /**
     * Ignored here, unlike the real SDK, which reports ad-source status to this listener.
     */
    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, PlaceholderAds.count(placementId) > 0);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return PlaceholderAds.caches(placementId);
    }

    /**
     * Every load here succeeds one looper pass later unless the id is empty, whereas the real SDK
     * requests over the network and can fail.
     */
    public void makeAdRequest() {
        loading = true;
        PlaceholderAds.load(placementId, new PlaceholderAds.LoadResult() {
            @Override
            public void onLoaded() {
                loading = false;
                if (listener != null) listener.onNativeAdLoaded();
            }

            @Override
            public void onFailed(AdError error) {
                loading = false;
                if (listener != null) listener.onNativeAdLoadFail(error);
            }
        });
    }

    public NativeAd getNativeAd() {
        return PlaceholderAds.take(placementId) ? new NativeAd(context) : null;
    }

    public NativeAd getNativeAd(String scenarioId) {
        return getNativeAd();
    }
}
