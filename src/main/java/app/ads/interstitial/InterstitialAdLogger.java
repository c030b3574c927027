/*
 * Writes one AdLog line for each interstitial show event, so it can be passed wherever an
 * OnAdShowCallback is needed just to trace the show flow.
 */
package app.ads.interstitial;

import app.main.common.support.log.AdLog;

import app.ads.AdManager;

import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;

/**
 * Logs all events for interstitial ad show operations.
 */
public class InterstitialAdLogger implements OnAdShowCallback {
    /**
     * Uses AdManager's simple name rather than this class's, so these lines share AdManager's log
     * tag.
     */
    public static final String TAG = AdManager.class.getSimpleName();

    @Override
    public void onAdShowed(AdInfo adInfo) {
        AdLog.log(TAG, "showInterAd.onAdShowed()");
    }

    @Override
    public void onAdShowFailed() {
        AdLog.log(TAG, "showInterAd.onAdShowFailed()");
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        AdLog.log(TAG, "showInterAd.onAdClicked()");
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        AdLog.log(TAG, "showInterAd.onAdClosed()");
    }
}
