/*
 * Implements the AdsExtProxy interface by delegating to AdManager and translating its load and
 * show callbacks into OnAdRequestCallback events. For both interstitial kinds, a load or show
 * failure becomes onAdError, a load success onAdLoaded, a display onAdShow and a close onAdFinish;
 * clicks are dropped. Reward and splash requests always return false. Every other request returns
 * AdManager's result, which means the request was issued, not that an ad appeared.
 */
package app.ads;

import app.ads.interstitial.InterstitialAdLogger;

import android.app.Activity;
import android.view.ViewGroup;

import com.telverix.games.lib_pops.ads.AdsExtProxy;
import com.telverix.games.lib_pops.ads.OnAdRequestCallback;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;

public class AdsExtProxyImpl implements AdsExtProxy {


    @Override
    public boolean requestInteractionVideoAd(Activity activity, OnAdRequestCallback callback) {

        // The video and plain interstitial methods differ only in which AdManager method they
        // call.
        return AdManager.showInterstitialVideo(activity, new OnAdLoadCallback() {
            @Override
            public void onAdLoadFailed() {
                dispatchError(callback);
            }

            @Override
            public void onAdLoaded() {

                dispatchLoaded(callback);
            }
        }, new OnAdShowCallback() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                dispatchFinish(callback);
            }

            @Override
            public void onAdShowFailed() {
                dispatchError(callback);

            }

            @Override
            public void onAdShowed(AdInfo adInfo) {
                dispatchShow(callback);

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
            }
        });

    }

    @Override
    public boolean requestInteractionAd(Activity activity, OnAdRequestCallback callback) {


        return AdManager.showInterstitial(activity, new OnAdLoadCallback() {
            @Override
            public void onAdLoadFailed() {
                dispatchError(callback);

            }

            @Override
            public void onAdLoaded() {
                dispatchLoaded(callback);
            }
        }, new OnAdShowCallback() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                dispatchFinish(callback);

            }

            @Override
            public void onAdShowFailed() {
                dispatchError(callback);
            }

            @Override
            public void onAdShowed(AdInfo adInfo) {
                dispatchShow(callback);
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {

            }
        });
    }

    /**
     * Always returns false and never calls callback. requestSplashAd below behaves the same way.
     */
    @Override
    public boolean requestRewardAd(Activity activity, OnAdRequestCallback callback) {
        return false;
    }

    @Override
    public boolean requestSplashAd(Activity activity, ViewGroup viewGroup, OnAdRequestCallback callback) {
        return false;
    }

    @Override
    public boolean requestNativeAdShow(Activity activity, ViewGroup contentGroup, int width, int height, OnAdRequestCallback callback) {
        // width and height are ignored; the ad uses AdManager's default size. Only the show event
        // reaches callback, and only after the InterstitialAdLogger base handling runs.
        return AdManager.showNativeAdDefault(activity, contentGroup, new InterstitialAdLogger(){
            @Override
            public void onAdShowed(AdInfo adInfo) {
                super.onAdShowed(adInfo);
                dispatchShow(callback);
            }
        });
    }

    @Override
    public boolean isAdsHadCached(String adType) {
        // adType must not be null, since a switch on a null String throws NullPointerException.
        // Any value other than the two interstitial types reports false.
        switch (adType) {
            case "AD_TYPE_INTERACTION":
                return AdManager.isInterstitialReady();
            case "AD_TYPE_INTERACTION_VIDEO":
                return AdManager.isVideoInterstitialReady();
            default:
                return false;
        }
    }


    /**
     * Each dispatch helper skips a null callback, so a request method can be called without one.
     */
    public final void dispatchLoaded(final OnAdRequestCallback callback) {
        if (callback != null) {
            callback.onAdLoaded();

        }
    }

    public final void dispatchFinish(final OnAdRequestCallback callback) {
        if (callback != null) {
            callback.onAdFinish();

        }
    }

    public final void dispatchError(final OnAdRequestCallback callback) {
        if (callback != null) {
            callback.onAdError();

        }
    }

    public final void dispatchShow(final OnAdRequestCallback callback) {
        if (callback != null) {
            callback.onAdShow();

        }
    }

}
