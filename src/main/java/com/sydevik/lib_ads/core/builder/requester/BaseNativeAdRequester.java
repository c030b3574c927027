/*
 * Adds native and banner settings to the base requester: target container, view size, ad count and
 * a self-render descriptor, each set through a setter that returns this. preload(int) stores the
 * count and then runs the base preload with its placement-id check. The lifecycle methods do
 * nothing at this level.
 */
package com.sydevik.lib_ads.core.builder.requester;

import android.content.Context;
import android.view.ViewGroup;

import com.sydevik.lib_ads.core.builder.IRequestProxy;
import com.sydevik.lib_ads.core.callbacks.OnNativeSelfRender;

public class BaseNativeAdRequester extends BaseAdRequester implements INativeRequester, IBannerRequester {
    public ViewGroup adContainer;
    public int adViewWidth;
    public int adViewHeight;
    public int maxAdsNum;
    public OnNativeSelfRender selfRender;

    public BaseNativeAdRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    @Override
    public BaseNativeAdRequester into(ViewGroup container) {
        this.adContainer = container;
        return this;
    }

    @Override
    public BaseNativeAdRequester size(int width, int height) {
        this.adViewWidth = width;
        this.adViewHeight = height;
        return this;
    }

    @Override
    public INativeRequester onNativeSelfRender(OnNativeSelfRender selfRender) {
        this.selfRender = selfRender;
        return this;
    }

    @Override
    public void preload(int maxAdsNum) {
        this.maxAdsNum = maxAdsNum;
        super.preload();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void clear() {

    }
}
