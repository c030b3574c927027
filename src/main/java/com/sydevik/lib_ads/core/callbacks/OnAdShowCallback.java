package com.sydevik.lib_ads.core.callbacks;

/**
 * Show events of one request.
 */
public interface OnAdShowCallback {

    void onAdShowed(AdInfo adInfo);

    void onAdClicked(AdInfo adInfo);

    void onAdShowFailed();

    void onAdClosed(AdInfo adInfo);
}
