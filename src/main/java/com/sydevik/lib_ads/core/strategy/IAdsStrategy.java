/*
 * Entry point for choosing a placement: asTag or asPlacementId return a builder keyed by that
 * value, and createBuilder returns one with no key. The nested IBuilder then yields a typed
 * IAdBuilder for each ad format: native, splash, banner, reward or interstitial.
 */
package com.sydevik.lib_ads.core.strategy;

import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.IBannerRequester;
import com.sydevik.lib_ads.core.builder.requester.IInterstitialRequester;
import com.sydevik.lib_ads.core.builder.requester.INativeRequester;
import com.sydevik.lib_ads.core.builder.requester.IRewardRequester;
import com.sydevik.lib_ads.core.builder.requester.ISplashRequester;

public interface IAdsStrategy {

    IBuilder asTag(String tag);

    IBuilder asPlacementId(String placementId);

    /**
     * 创建广告参数构造器
     */
    IBuilder createBuilder();

    interface IBuilder {
        IAdBuilder<INativeRequester> getNativeAd();

        IAdBuilder<ISplashRequester> getSplashAd();

        IAdBuilder<IBannerRequester> getBannerAd();

        IAdBuilder<IRewardRequester> getRewardAd();

        IAdBuilder<IInterstitialRequester> getInterstitialAd();
    }

}
