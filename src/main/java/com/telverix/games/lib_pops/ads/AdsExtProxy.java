package com.telverix.games.lib_pops.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The app's ads as the popups ask for them. Each request returns whether it was issued.
 */
public interface AdsExtProxy {

    boolean requestInteractionVideoAd(Activity activity, OnAdRequestCallback callback);

    boolean requestInteractionAd(Activity activity, OnAdRequestCallback callback);

    boolean requestRewardAd(Activity activity, OnAdRequestCallback callback);

    boolean requestSplashAd(Activity activity, ViewGroup viewGroup, OnAdRequestCallback callback);

    boolean requestNativeAdShow(Activity activity, ViewGroup contentGroup, int width, int height, OnAdRequestCallback callback);

    boolean isAdsHadCached(String adType);
}
