/*
 * Holds the listeners, scenario and result info for one ad request, and hands the actual loading
 * or showing to an IRequestProxy. preload and requestAdshow both check the proxy's placement id
 * first. If it is empty they report a load failure; otherwise they set showFlag and pass this
 * requester to the proxy. The outcome then comes back through the callbackAd* methods, which
 * forward to whichever listener is set and pass adInfo along for show-side events.
 */
package com.sydevik.lib_ads.core.builder.requester;

import android.content.Context;
import android.text.TextUtils;

import com.sydevik.lib_ads.core.builder.IRequestProxy;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;
import com.sydevik.lib_ads.core.utils.Logger;

public class BaseAdRequester implements IAdRequester {
    public Context context;
    public OnAdLoadCallback        adLoadCallback;
    public OnAdShowCallback        adShowCallback;
    public IRequestProxy requestProxy;
    /**
     * Not assigned in this class; it is passed unchanged to the show callbacks, so listeners can
     * receive null.
     */
    public AdInfo           adInfo;
    public String scenarioId;
    /**
     * False after preload and true after requestAdshow; it tells the proxy whether the load should
     * lead to a show.
     */
    public boolean showFlag;

    public BaseAdRequester(Context context, IRequestProxy requestProxy) {
        this.context = context;
        this.requestProxy = requestProxy;
    }

    @Override
    public BaseAdRequester adLoadListener(OnAdLoadCallback callback) {
        this.adLoadCallback = callback;
        return this;
    }

    @Override
    public IAdRequester adShowListener(OnAdShowCallback callback) {
        this.adShowCallback = callback;
        return this;
    }

    /**
     * Each callbackAd* method does nothing when its listener has not been set.
     */
    public void callbackAdClicked() {
        if (adShowCallback != null) adShowCallback.onAdClicked(adInfo);
    }

    public void callbackAdClosed() {
        if (adShowCallback != null) adShowCallback.onAdClosed(adInfo);
    }

    public void callbackAdLoadFailed() {
        if (adLoadCallback != null) adLoadCallback.onAdLoadFailed();
    }

    public void callbackAdLoaded() {
        if (adLoadCallback != null) adLoadCallback.onAdLoaded();
    }

    public void callbackAdShowFailed() {
        if (adShowCallback != null) adShowCallback.onAdShowFailed();
    }

    public void callbackAdShowed() {
        if (adShowCallback != null) adShowCallback.onAdShowed(adInfo);
    }

    @Override
    public void preload() {
        if (TextUtils.isEmpty(requestProxy.getPlacementId())) {
            Logger.e("广告位Id为空");
            callbackAdLoadFailed();
            return;
        }
        // Set before delegating, so the proxy reads the mode of this call.
        showFlag = false;
        requestProxy.preload(this);
    }

    @Override
    public void requestAdshow() {
        if (TextUtils.isEmpty(requestProxy.getPlacementId())) {
            Logger.e("广告位Id为空");
            // An empty placement id on a show request is still reported through onAdLoadFailed,
            // not onAdShowFailed.
            callbackAdLoadFailed();
            return;
        }
        showFlag = true;
        requestProxy.requestAdshow(this);
    }

    @Override
    public BaseAdRequester scenario(String scenarioId) {
        this.scenarioId = scenarioId;
        return this;
    }
}
