/*
 * Resolves placements from AdsConfig and sends every ad request to one network adapter. Each
 * asTag, asPlacementId or createBuilder call makes a new Builder that shares the adapter and
 * config. A Builder's get*Ad method takes the placement list for that format, resolves one
 * placement id and asks the adapter for the matching builder. Resolution prefers an explicit
 * placement id over a tag, then falls back to the default or first entry, and uses the raw id only
 * when the list is null or empty.
 */
package com.sydevik.lib_ads.core.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.sydevik.lib_ads.core.AdsClient;
import com.sydevik.lib_ads.core.adapter.IAdNetworkAdapter;
import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.IBannerRequester;
import com.sydevik.lib_ads.core.builder.requester.IInterstitialRequester;
import com.sydevik.lib_ads.core.builder.requester.INativeRequester;
import com.sydevik.lib_ads.core.builder.requester.IRewardRequester;
import com.sydevik.lib_ads.core.builder.requester.ISplashRequester;
import com.sydevik.lib_ads.core.config.AdsConfig;
import com.sydevik.lib_ads.core.config.AdsConfig.AdPlacement;
import com.sydevik.lib_ads.core.utils.Logger;

import java.util.List;
import java.util.Objects;

public class SingleNetworkStrategy implements IAdsStrategy {
    public AdsConfig        adsConfig;
    public Context          mContext;
    public IAdNetworkAdapter mAdNetworkAdapter;

    public SingleNetworkStrategy(Context context, AdsConfig adsConfig, IAdNetworkAdapter adNetworkAdapter) {
        this.mContext = context;
        this.adsConfig = adsConfig;
        // The null checks run after the fields are assigned, but a null argument still throws
        // during construction, so no strategy exists with a null config or adapter.
        Objects.requireNonNull(adsConfig,"广告配置不能位空！");
        this.mAdNetworkAdapter = adNetworkAdapter;
        Objects.requireNonNull(adNetworkAdapter,"广告配置错误：不能识别的AdNetwork");
        // The adapter's debug setting is read from AdsClient.debug once, here; a later change to
        // that flag is not passed on by this class.
        adNetworkAdapter.setDebug(AdsClient.debug);
    }

    @Override
    public IBuilder asTag(String tag) {
        return new Builder(mAdNetworkAdapter,adsConfig).setTag(tag);
    }

    @Override
    public IBuilder asPlacementId(String placementId) {
        return new Builder(mAdNetworkAdapter,adsConfig).setPlacementId(placementId);
    }

    @Override
    public IBuilder createBuilder() {
        return new Builder(mAdNetworkAdapter,adsConfig);
    }

    /**
     * Holds one lookup key (tag and/or placementId) and resolves it separately for each ad format
     * requested.
     */
    public static class Builder implements IBuilder {
        public AdsConfig adsConfig;
        public IAdNetworkAdapter adNetworkAdapter;
        public String tag;
        public String placementId;


        public Builder(IAdNetworkAdapter adNetworkAdapter, AdsConfig adsConfig) {
            this.adNetworkAdapter = adNetworkAdapter;
            this.adsConfig = adsConfig;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        @Override
        public IAdBuilder<INativeRequester> getNativeAd() {
            return adNetworkAdapter.getNativeAd(getAdPlacementId(adsConfig.getNativeAdPlacements()));
        }

        @Override
        public IAdBuilder<ISplashRequester> getSplashAd() {
            return adNetworkAdapter.getSplashAd(getAdPlacementId(adsConfig.getSplashAdPlacements()));
        }

        @Override
        public IAdBuilder<IBannerRequester> getBannerAd() {
            return adNetworkAdapter.getBannerAd(getAdPlacementId(adsConfig.getBannerAdPlacements()));
        }

        @Override
        public IAdBuilder<IRewardRequester> getRewardAd() {
            return adNetworkAdapter.getRewardAd(getAdPlacementId(adsConfig.getRewardAdPlacements()));
        }

        @Override
        public IAdBuilder<IInterstitialRequester> getInterstitialAd() {
            return adNetworkAdapter.getInterstitialAd(getAdPlacementId(adsConfig.getInterstitialAdPlacements()));
        }

        /**
         * Returns null only when nothing resolves, which means the list is null or empty and no
         * placementId was given; that null is handed to the adapter.
         */
        private String getAdPlacementId(List<AdsConfig.AdPlacement> adPlacements) {
            AdPlacement adPlacement = getAdPlacement(adPlacements);
            if (adPlacement != null) {
                return adPlacement.getPlacementId();
            }
            return null;
        }

        private AdPlacement getAdPlacement(List<AdsConfig.AdPlacement> adPlacements) {
            AdPlacement adPlacement;
            // A non-empty placementId wins and the tag is ignored, even when both have been set on
            // the same builder.
            if (!TextUtils.isEmpty(placementId)) {
                adPlacement = getAdPlacementById(adPlacements, placementId);
            } else {
                adPlacement = getAdPlacementByTag(adPlacements, tag);
            }
            // Both lookups return the default or first entry for any list with elements, so this
            // branch only runs when the list is null or empty.
            if (adPlacement == null) {
                Logger.e("未找到该类型广告位：tag=" + tag + ", placementId=" + placementId);
                // For example, with list [A(default), B] and placementId "X", the by-id lookup has
                // already returned A, so "X" is used as a bare placement only when the list was
                // null or empty.
                if(!TextUtils.isEmpty(placementId)){
                    // 若未查到则直接使用传入的id
                    adPlacement = new AdPlacement();
                    adPlacement.setPlacementId(placementId);
                }
            }
            return adPlacement;
        }

        /**
         * Walks the list, skips null entries and returns the first entry whose id equals
         * placementId. It remembers the last default-flagged entry seen before that point. For
         * example, with [A, B(default), C(default)], id "C" returns C and id "Z" also returns C,
         * the last default. With no default, it returns element 0, which is null if that slot
         * holds null.
         */
        private AdPlacement getAdPlacementById(List<AdPlacement> adPlacementList, String placementId) {
            AdPlacement defaultAdPlacement = null;
            if (adPlacementList != null && adPlacementList.size() > 0) {
                for (AdPlacement adPlacement : adPlacementList) {
                    if (adPlacement == null) continue;
                    if (adPlacement.isDefault()) defaultAdPlacement = adPlacement;
                    if (!TextUtils.isEmpty(placementId) && placementId.equals(adPlacement.getPlacementId())) {
                        return adPlacement;
                    }
                }
                if (defaultAdPlacement == null) defaultAdPlacement = adPlacementList.get(0);
            }
            return defaultAdPlacement;
        }

        /**
         * Works the same way as the by-id lookup but matches on tag. An empty or null tag never
         * matches, so the result is the last default entry, or else the first element.
         */
        private AdPlacement getAdPlacementByTag(List<AdPlacement> adPlacementList, String tag) {
            AdPlacement defaultAdPlacement = null;
            if (adPlacementList != null && adPlacementList.size() > 0) {
                for (AdPlacement adPlacement : adPlacementList) {
                    if (adPlacement == null) continue;
                    if (adPlacement.isDefault()) defaultAdPlacement = adPlacement;
                    if (!TextUtils.isEmpty(tag) && tag.equals(adPlacement.getTag())) {
                        return adPlacement;
                    }
                }
                if (defaultAdPlacement == null) defaultAdPlacement = adPlacementList.get(0);
            }
            return defaultAdPlacement;
        }
    }
}
