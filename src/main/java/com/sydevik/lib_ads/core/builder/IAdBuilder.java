/*
 * Contract for one placement's ad builder: fluent setters return the builder for chaining, isReady
 * and isLoading report load state, and with(context) hands out a requester of type K bound to that
 * context.
 */
package com.sydevik.lib_ads.core.builder;

import android.content.Context;

import com.sydevik.lib_ads.core.builder.requester.IAdRequester;

public interface IAdBuilder<K extends IAdRequester> {

    IAdBuilder addExtraParamsByOriginAd(OnOriginAdCallback callback);

    IAdBuilder entryAdScenario(String scenarioName);

    boolean isLoading();

    boolean isReady();

    /**
     * 设置是否自动预加载下一个广告
     *
     * @param enable 是否开启自动加载，默认false
     */
    IAdBuilder setAutoPreloadNext(boolean enable);

    /**
     * 设置是否自动预加载下一个广告
     *
     * @param enable 是否开启自动加载，默认false
     */
    IAdBuilder setAutoPreloadNext(boolean enable, int spareAdsPoolLimit);

    void setUserLocalInfo(String userId, String customData);

    K with(Context context);

    /**
     * Receives the ad network's own ad object from addExtraParamsByOriginAd.
     */
    interface OnOriginAdCallback {
        void onAddExtraParams(Object originAd);
    }
}
