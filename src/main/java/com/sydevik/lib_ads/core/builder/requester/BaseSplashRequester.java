package com.sydevik.lib_ads.core.builder.requester;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sydevik.lib_ads.core.builder.IRequestProxy;

public class BaseSplashRequester extends BaseAdRequester implements ISplashRequester {
    public ViewGroup adContainer;
    public int adViewWidth;
    public int adViewHeight;
    /**
     * 0 leaves the fetch timeout to the network; an empty config uses none.
     */
    public int fetchAdTimeout;
    public String defaultAdSourceConfig;
    public SplashLoadTimeoutListener loadTimeoutListener;

    public BaseSplashRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public BaseSplashRequester into(ViewGroup container) {
        this.adContainer = container;
        return this;
    }

    @Override
    public BaseSplashRequester size(int width, int height) {
        this.adViewWidth = width;
        this.adViewHeight = height;
        return this;
    }

    @Override
    public BaseSplashRequester adSplashLoadTimeoutListener(SplashLoadTimeoutListener listener) {
        this.loadTimeoutListener = listener;
        return this;
    }

    /**
     * Networks that take an own skip view override this.
     */
    @Override
    public ISplashRequester selfSkipView(View selfSkipView, long maxSkipTime, long minSkipTime, SplashSkipAdListener skipAdListener) {
        return this;
    }

    public void callbackAdLoadTimeout() {
        if (loadTimeoutListener != null) loadTimeoutListener.onAdLoadTimeout();
    }
}
