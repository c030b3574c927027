package com.sydevik.lib_ads.core.callbacks;

/**
 * Load result of one request.
 */
public abstract class OnAdLoadCallback {

    public abstract void onAdLoaded();

    public abstract void onAdLoadFailed();
}
