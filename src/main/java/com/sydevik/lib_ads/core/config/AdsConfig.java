package com.sydevik.lib_ads.core.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The network's app id and key, and the placements of each ad type.
 */
public class AdsConfig {
    private String adNetwork;
    private String appId;
    private String appKey;
    private final List<AdPlacement> nativeAdPlacements = new ArrayList<>();
    private final List<AdPlacement> bannerAdPlacements = new ArrayList<>();
    private final List<AdPlacement> interstitialAdPlacements = new ArrayList<>();
    private final List<AdPlacement> rewardAdPlacements = new ArrayList<>();
    private final List<AdPlacement> splashAdPlacements = new ArrayList<>();

    public void setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void addNativeAdPlacement(String placementId, String tag, boolean isDefault) {
        nativeAdPlacements.add(new AdPlacement(placementId, tag, isDefault));
    }

    public void addBannerAdPlacement(String placementId, String tag, boolean isDefault) {
        bannerAdPlacements.add(new AdPlacement(placementId, tag, isDefault));
    }

    public void addInterstitialAdPlacement(String placementId, String tag, boolean isDefault) {
        interstitialAdPlacements.add(new AdPlacement(placementId, tag, isDefault));
    }

    public void addRewardAdPlacement(String placementId, String tag, boolean isDefault) {
        rewardAdPlacements.add(new AdPlacement(placementId, tag, isDefault));
    }

    public void addSplashAdPlacement(String placementId, String tag, boolean isDefault) {
        splashAdPlacements.add(new AdPlacement(placementId, tag, isDefault));
    }

    public List<AdPlacement> getNativeAdPlacements() {
        return nativeAdPlacements;
    }

    public List<AdPlacement> getBannerAdPlacements() {
        return bannerAdPlacements;
    }

    public List<AdPlacement> getInterstitialAdPlacements() {
        return interstitialAdPlacements;
    }

    public List<AdPlacement> getRewardAdPlacements() {
        return rewardAdPlacements;
    }

    public List<AdPlacement> getSplashAdPlacements() {
        return splashAdPlacements;
    }

    /**
     * One placement: its id, an optional tag to ask for it by, and whether it serves when nothing
     * else matches.
     */
    public static class AdPlacement {
        private String placementId;
        private String tag;
        private boolean isDefault;

        public AdPlacement() {
        }

        public AdPlacement(String placementId, String tag, boolean isDefault) {
            this.placementId = placementId;
            this.tag = tag;
            this.isDefault = isDefault;
        }

        public String getPlacementId() {
            return placementId;
        }

        public void setPlacementId(String placementId) {
            this.placementId = placementId;
        }

        public String getTag() {
            return tag;
        }

        public boolean isDefault() {
            return isDefault;
        }
    }
}
