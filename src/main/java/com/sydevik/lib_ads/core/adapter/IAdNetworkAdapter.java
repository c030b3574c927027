package com.sydevik.lib_ads.core.adapter;

import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.IBannerRequester;
import com.sydevik.lib_ads.core.builder.requester.IInterstitialRequester;
import com.sydevik.lib_ads.core.builder.requester.INativeRequester;
import com.sydevik.lib_ads.core.builder.requester.IRewardRequester;
import com.sydevik.lib_ads.core.builder.requester.ISplashRequester;

/**
 * One ad network: hands out the builder of each placement id.
 */
public interface IAdNetworkAdapter {

    void setDebug(boolean debug);

    IAdBuilder<INativeRequester> getNativeAd(String placementId);

    IAdBuilder<ISplashRequester> getSplashAd(String placementId);

    IAdBuilder<IBannerRequester> getBannerAd(String placementId);

    IAdBuilder<IRewardRequester> getRewardAd(String placementId);

    IAdBuilder<IInterstitialRequester> getInterstitialAd(String placementId);
}
