/*
 * Static entry point to the ads SDK: init stores one IAdsStrategy in a shared static field, and
 * every accessor afterwards delegates to it, either by placement id or tag, or by asking the
 * strategy for a builder set and picking one ad type. init must run before any accessor, otherwise
 * requireNonNull throws a NullPointerException with the not-initialised message; hasInit lets
 * callers check first. setDebug also switches Logger output.
 */
package com.sydevik.lib_ads.core;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.IBannerRequester;
import com.sydevik.lib_ads.core.builder.requester.IInterstitialRequester;
import com.sydevik.lib_ads.core.builder.requester.INativeRequester;
import com.sydevik.lib_ads.core.builder.requester.IRewardRequester;
import com.sydevik.lib_ads.core.builder.requester.ISplashRequester;
import com.sydevik.lib_ads.core.strategy.IAdsStrategy;
import com.sydevik.lib_ads.core.utils.Logger;

import java.util.Objects;

public class AdsClient {

    public static IAdsStrategy adsStrategy;
    public static boolean debug;

    public static IAdsStrategy.IBuilder asPlacementId(String placementId) {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.asPlacementId(placementId);
    }

    public static IAdsStrategy.IBuilder asTag(String adTag) {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.asTag(adTag);
    }

    public static IAdBuilder<IBannerRequester> getBannerAd() {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        // The strategy is asked again through createBuilder on every call, and nothing is cached
        // in this class.
        return adsStrategy.createBuilder().getBannerAd();
    }

    public static IAdBuilder<IInterstitialRequester> getInterstitialAd() {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.createBuilder().getInterstitialAd();
    }

    public static IAdBuilder<INativeRequester> getNativeAd() {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.createBuilder().getNativeAd();
    }

    public static IAdBuilder<IRewardRequester> getRewardAd() {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.createBuilder().getRewardAd();
    }

    public static IAdBuilder<ISplashRequester> getSplashAd() {
        Objects.requireNonNull(adsStrategy, "SDK未初始化！");
        return adsStrategy.createBuilder().getSplashAd();
    }

    public static boolean hasInit() {
        return adsStrategy != null;
    }

    public static void init(IAdsStrategy strategy) {
        // A later call replaces the strategy, and passing null makes hasInit false and makes the
        // accessors throw again.
        adsStrategy = strategy;
    }

    public static void setDebug(boolean debug) {
        AdsClient.debug = debug;
        Logger.setLogEnable(debug);
    }

    public static void setWebViewDataDirectorySuffix(Application application) {
        // Application.getProcessName exists only from API 28, so older devices skip the suffix
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            String packageName = application.getPackageName();
            // Only secondary processes get a suffix, named after the process, so each one uses its
            // own WebView data directory while the main process keeps the default. This has to run
            // before that process creates any WebView.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
