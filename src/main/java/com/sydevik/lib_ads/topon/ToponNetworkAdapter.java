package com.sydevik.lib_ads.topon;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.sydevik.lib_ads.core.adapter.IAdNetworkAdapter;
import com.sydevik.lib_ads.core.builder.IAdBuilder;

import java.util.HashMap;
import java.util.Map;

import adapter.topon.interstitial.ToponInterstitialAdapter;
import adapter.topon.nativead.ToponNativeAdapter;
import app.splash.topon.TopOnSplashRequester;
import rewardvideo.RewardVideoAdBuilder;

/**
 * The TopOn network: starts the SDK and keeps one builder per placement id, so a builder's queue,
 * show lock and settings hold for every later request of that placement. Banners are native ads.
 */
public class ToponNetworkAdapter implements IAdNetworkAdapter {
    public Context mContext;
    public final Map<String, ToponNativeAdapter> nativeAds = new HashMap<>();
    public final Map<String, ToponInterstitialAdapter> interstitialAds = new HashMap<>();
    public final Map<String, RewardVideoAdBuilder> rewardAds = new HashMap<>();
    public final Map<String, TopOnSplashRequester> splashAds = new HashMap<>();

    public ToponNetworkAdapter(Context context, String appId, String appKey) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        ATSDK.init(mContext, appId, appKey);
    }

    public ToponNetworkAdapter setChannal(String channel) {
        ATSDK.setChannel(channel);
        return this;
    }

    public ToponNetworkAdapter setSubChannal(String subChannel) {
        ATSDK.setSubChannel(subChannel);
        return this;
    }

    @Override
    public void setDebug(boolean debug) {
        ATSDK.setNetworkLogDebug(debug);
    }

    @Override
    public IAdBuilder getNativeAd(String placementId) {
        ToponNativeAdapter builder = nativeAds.get(placementId);
        if (builder == null) {
            builder = new ToponNativeAdapter(mContext, placementId);
            nativeAds.put(placementId, builder);
        }
        return builder;
    }

    @Override
    public IAdBuilder getBannerAd(String placementId) {
        // The native requester is also an IBannerRequester: it takes the container and size.
        return getNativeAd(placementId);
    }

    @Override
    public IAdBuilder getInterstitialAd(String placementId) {
        ToponInterstitialAdapter builder = interstitialAds.get(placementId);
        if (builder == null) {
            builder = new ToponInterstitialAdapter(mContext, placementId);
            interstitialAds.put(placementId, builder);
        }
        return builder;
    }

    @Override
    public IAdBuilder getRewardAd(String placementId) {
        RewardVideoAdBuilder builder = rewardAds.get(placementId);
        if (builder == null) {
            builder = new RewardVideoAdBuilder(mContext, placementId);
            rewardAds.put(placementId, builder);
        }
        return builder;
    }

    @Override
    public IAdBuilder getSplashAd(String placementId) {
        TopOnSplashRequester builder = splashAds.get(placementId);
        if (builder == null) {
            builder = new TopOnSplashRequester(mContext, placementId);
            splashAds.put(placementId, builder);
        }
        return builder;
    }
}
