/*
 * Wraps one ad client for the app: initSdk builds a topon config from remote config, registers
 * native, banner, interstitial, tagged video interstitial, reward and splash placements, and
 * starts the client. Every ready, preload and show method checks AdsClient.hasInit, and all but
 * the two interstitial ready checks also check the remote switch in isAdSdkEnabled, so calls made
 * before initSdk or with the switch off return false or do nothing. Show methods return true as
 * soon as a request is issued. The outcome arrives later through load and show callbacks, which
 * also toggle the host container's visibility for banner and native ads. The "video" tag links the
 * video placement registered at init to the video preload, show and ready calls.
 */
package app.ads;

import lib.base.common.util.DensityUtil2;
import app.base.utils.screen.DeviceUtils;
import app.ads.interstitial.AdFinishListener;
import app.ads.interstitial.TimedAdCallback;
import app.main.common.support.log.AdLog;
import app.remoteconfig.RemoteConfigManager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bribetro.hurricanecleanup.common.firebase.ToponCfg;
import com.sydevik.lib_ads.core.AdsClient;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;
import com.sydevik.lib_ads.core.config.AdsConfig;
import com.sydevik.lib_ads.core.strategy.SingleNetworkStrategy;
import com.sydevik.lib_ads.core.utils.Logger;
import com.sydevik.lib_ads.topon.ToponNetworkAdapter;

/**
 * 广告管理：
 * 开屏
 * <p>
 * 原生广告
 * <p>
 * 插屏
 * <p>
 * 插屏视频
 * <p>
 * 激励广告位
 * <p>
 * 横幅广告
 */
public class AdManager {
    /**
     * Tag passed to every AdLog call in this class.
     */
    public static final String logTag = "b";

    /**
     * 原生广告默认尺寸：屏幕宽度减去 32dp
     */
    public static final int bannerWidth = DeviceUtils.getScreenWidth() - DensityUtil2.dp2px(32.0F);
    /**
     * Both sizes are computed once, when the class loads, so later screen size changes are not
     * picked up. Example: if the screen is 1080 px wide and 32 dp converts to 96 px, bannerWidth
     * is 984, and bannerHeight is 984 / 3.1 = 317.4, which the int cast truncates to 317.
     */
    public static final int bannerHeight = (int) (bannerWidth / 3.1f);

    /**
     * Returns false before initialisation instead of asking the client. After it, reports whether
     * the untagged interstitial placement is ready. Unlike the show methods, it does not check the
     * remote switch.
     */
    public static boolean isInterstitialReady() {
        if (AdsClient.hasInit()) {
            return AdsClient.getInterstitialAd().isReady();
        }
        return false;
    }

    /**
     * Same as isInterstitialReady, but for the placement registered under the "video" tag in
     * initSdk.
     */
    public static boolean isVideoInterstitialReady() {
        if (AdsClient.hasInit()) {
            return AdsClient.asTag("video").getInterstitialAd().isReady();
        }
        return false;
    }


    /**
     * Does nothing when the client is already initialised or the remote switch is off, so it can
     * be called repeatedly. Placements must be added to the config before AdsClient.init, and the
     * auto-preload flags are set only after it.
     */
    public static void initSdk(@NonNull Context context) {

        // 判断是否已经初始化
        if (AdsClient.hasInit()) {
            return;
        }

        // 判断全局开关开关

        if (isAdSdkEnabled()) {
            AdLog.debug(logTag, "_initSdk()==>");
        } else {
            AdLog.warn(logTag, "_initSdk()==>useAdSdk=false");
            return;
        }

        // ------------    获取topon参数   ---------------------

        ToponCfg topon = RemoteConfigManager.getInstance().getToponCfg2();

        // ------------    配置参数   ---------------------

        AdsClient.setDebug(false);
        AdsConfig config = new AdsConfig();
        config.setAdNetwork("topon");

        // topon is read again here. isAdSdkEnabled returned true only because its own read was
        // non-null. An empty id or key still reaches the config, because that check only logs it.
        config.setAppId(topon.getApp_id());
        config.setAppKey(topon.getApp_key());

        // 配置广告位集合：
        config.addNativeAdPlacement(topon.getPlacement_id_native(), null, true);
        config.addBannerAdPlacement(topon.getPlacement_id_banner(), null, true);
        config.addInterstitialAdPlacement(topon.getPlacement_id_inter(), null, true);
        // Registered under the "video" tag, which every asTag("video") call in this class uses to
        // reach this placement instead of the untagged interstitial above. It is the only
        // placement added with false as the third argument.
        config.addInterstitialAdPlacement(topon.getPlacement_id_video(), "video", false); // 槽位定义插屏视频广告
        config.addRewardAdPlacement("YOUR_REWARD_PLACEMENT_ID", null, true);   // 激励广告
        config.addSplashAdPlacement(topon.getPlacement_id_splash(), null, true);

        // ------------    初始化   ---------------------
        ToponNetworkAdapter toponNetworkAdapter = new ToponNetworkAdapter(context, config.getAppId(), config.getAppKey())
                .setChannal("test").setSubChannal("subTest");  // 广告渠道及子渠道标记
        // The network adapter reads the id and key back from config, so the setters above must run
        // first.
        AdsClient.init(new SingleNetworkStrategy(context, config, toponNetworkAdapter));

        // ------------    预加载配置   ---------------------
        AdsClient.getNativeAd().setAutoPreloadNext(true);
        // Auto-preload of the next ad is turned on only for native and the tagged video
        // interstitial. Banner, plain interstitial and splash are not configured here.
        AdsClient.asTag("video").getInterstitialAd().setAutoPreloadNext(true);
    }

    /**
     * True only when the client is initialised and the switch is on. The switch is re-read from
     * remote config on every call, so this reflects the current remote value, not the one seen at
     * init.
     */
    public static boolean isAdReady() {
        return AdsClient.hasInit()
                && isAdSdkEnabled();
    }

    /**
     * The switch is checked before init. With the switch off it logs a warning even if the client
     * was initialised. With the switch on but no init, it only logs debug and preloads nothing.
     */
    public static void preloadInterVideo2(Activity context) {

        // 判断全局开关开关
        if (!isAdSdkEnabled()) {
            AdLog.warn(logTag, "preloadInterVideo()==>useAdSdk=false!!!");
            return;
        }

        AdLog.debug(logTag, "preloadInterVideo()==>");

        if (AdsClient.hasInit()) {
            AdsClient.asTag("video").getInterstitialAd().with(context).preload();
        }

    }

    /**
     * w and h are the preload size for the native request. showNativeAd2 passes its own size when
     * it displays the ad.
     */
    public static void preloadNative2(Activity context, int w, int h) {

        // 判断全局开关开关
        if (!isAdSdkEnabled()) {
            AdLog.warn(logTag, "preloadNative()==>useAdSdk=false!!!");
            return;
        }

        AdLog.debug(logTag, "preloadNative()==>");

        if (AdsClient.hasInit()) {
            AdsClient.getNativeAd().with(context).size(w, h).preload();
        }
    }

    /**
     * Returns true once the banner request has been issued, not when an ad is shown. Load and show
     * results drive the container's visibility: VISIBLE on load or show, GONE on load or show
     * failure, so an empty slot collapses. Only show events are forwarded to showCallback. Load
     * failures are not, and a close leaves the container visible.
     */
    public static boolean showBanner(
            @NonNull Activity context,
            @NonNull final ViewGroup container,
            int width, int height,
            @Nullable final OnAdShowCallback showCallback) {


        // 判断全局开关开关
        if (!isAdSdkEnabled()) {
            AdLog.warn(logTag, "useAdSdk=false!!!");
            return false;
        }

        if (AdsClient.hasInit()) {
            AdsClient.getBannerAd().with(context).size(width, height)
                    .into(container)
                    .adLoadListener(new OnAdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdLoadFailed() {
                            container.setVisibility(View.GONE);
                        }
                    })
                    .adShowListener(new OnAdShowCallback() {
                        @Override
                        public void onAdShowed(AdInfo adInfo) {
                            container.setVisibility(View.VISIBLE);
                            if (showCallback != null) {
                                showCallback.onAdShowed(adInfo);
                            }
                        }

                        @Override
                        public void onAdClicked(AdInfo adInfo) {
                            if (showCallback != null) {
                                showCallback.onAdClicked(adInfo);
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            container.setVisibility(View.GONE);
                            if (showCallback != null) {
                                showCallback.onAdShowFailed();
                            }
                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {
                            if (showCallback != null) {
                                showCallback.onAdClosed(adInfo);
                            }
                        }
                    })
                    .requestAdshow();
            return true;
        }

        return false;
    }

    /**
     * Returns true when the switch is on and the client is initialised, false otherwise.
     * loadCallback may be null and is passed through unwrapped.
     */
    public static boolean showInterstitial(@NonNull Activity context,
                                           @Nullable OnAdLoadCallback loadCallback,
                                           @NonNull OnAdShowCallback showCallback) {


        // 判断全局开关开关
        if (isAdSdkEnabled() && AdsClient.hasInit()) {
            AdLog.debug(logTag, "showInter()==>");

            // The caller's callback reaches the SDK only through this TimedAdCallback wrapper,
            // which is constructed with 30000L.
            showCallback = new TimedAdCallback(showCallback, 30000L);
            AdsClient.getInterstitialAd().with(context)
                    .adLoadListener(loadCallback)
                    .adShowListener(showCallback)
                    .requestAdshow();
            return true;
        }

        AdLog.warn(logTag, "showInter()==>useAdSdk=false!!!");
        return false;
    }

    /**
     * Same flow as showInterstitial, but on the "video"-tagged placement.
     */
    public static boolean showInterstitialVideo(@NonNull Activity context,
                                                @Nullable OnAdLoadCallback loadCallback,
                                                @NonNull OnAdShowCallback showCallback) {
        // 判断全局开关开关
        if (isAdSdkEnabled() && AdsClient.hasInit()) {
            AdLog.debug(logTag, "showInterVideo()==>");

            showCallback = new TimedAdCallback(showCallback, 30000L);
            AdsClient.asTag("video").getInterstitialAd().with(context)
                    .adLoadListener(loadCallback)
                    .adShowListener(showCallback)
                    .requestAdshow();

            return true;
        }

        AdLog.warn(logTag, "showInterVideo()==>useAdSdk=false!!!");
        return false;
    }

    /**
     * Same visibility and forwarding rules as showBanner, applied to a native ad of size w by h
     * placed in container.
     */
    public static boolean showNativeAd2(
            @NonNull Activity context,
            @NonNull final ViewGroup container,
            int w, int h, @Nullable final OnAdShowCallback showCallback) {
        // 判断全局开关开关
        if (!isAdSdkEnabled()) {
            AdLog.warn(logTag, "preloadNative()==>useAdSdk=false!!!");
            return false;
        }

        AdLog.debug(logTag, "showNativeAd()==>");
        if (AdsClient.hasInit()) {
            AdsClient.getNativeAd().with(context).size(w, h)
                    .into(container)
                    .adLoadListener(new OnAdLoadCallback() {
                        @Override
                        public void onAdLoaded() {
                            container.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdLoadFailed() {
                            container.setVisibility(View.GONE);
                        }
                    })
                    .adShowListener(new OnAdShowCallback() {
                        @Override
                        public void onAdShowed(AdInfo adInfo) {
                            container.setVisibility(View.VISIBLE);
                            if (showCallback != null) {
                                showCallback.onAdShowed(adInfo);
                            }
                        }

                        @Override
                        public void onAdClicked(AdInfo adInfo) {
                            if (showCallback != null) {
                                showCallback.onAdClicked(adInfo);
                            }
                        }

                        @Override
                        public void onAdShowFailed() {
                            container.setVisibility(View.GONE);
                            if (showCallback != null) {
                                showCallback.onAdShowFailed();
                            }

                        }

                        @Override
                        public void onAdClosed(AdInfo adInfo) {
                            if (showCallback != null) {
                                showCallback.onAdClosed(adInfo);
                            }
                        }


                    })
                    .requestAdshow();
            return true;
        }

        return false;
    }

    /**
     * Shows a native ad at the precomputed bannerWidth by bannerHeight size.
     */
    public static boolean showNativeAdDefault(
            @NonNull Activity context,
            @NonNull final ViewGroup container,
            @Nullable final OnAdShowCallback showCallback
    ) {
        return showNativeAd2(context, container, bannerWidth, bannerHeight, showCallback);
    }

    /**
     * When the client is not initialised or the switch is off, it calls finishListener
     * synchronously and returns, so the caller can continue without a splash. Otherwise the ad is
     * sized to the display's full width and height in pixels.
     */
    public static void showSplash(Activity context, ViewGroup viewGroup, final AdFinishListener finishListener) {

        if (!isAdReady()) {
            if (finishListener != null) {
                finishListener.onAdFinish();
            }

            return;
        }

        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;

        AdsClient.getSplashAd().with(context).size(w, h)
                .into(viewGroup)
                .adSplashLoadTimeoutListener(() -> {
                    Logger.d("开屏广告加载超时");
                    if (finishListener != null) {
                        finishListener.onAdFinish();
                    }

                })
                .adShowListener(new OnAdShowCallback() {
                    @Override
                    public void onAdShowed(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {
                    }

                    @Override
                    public void onAdShowFailed() {
                        if (finishListener != null) {
                            finishListener.onAdFinish();
                        }
                    }

                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        if (finishListener != null) {
                            finishListener.onAdFinish();
                        }
                    }
                })
                .adLoadListener(new OnAdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdLoadFailed() {
                        if (finishListener != null) {
                            finishListener.onAdFinish();
                        }
                    }
                })
                .requestAdshow();
    }

    /**
     * Returns isAd2() when a TopOn config exists. An empty app id or key is only logged and does not
     * turn the SDK off.
     */
    public static boolean isAdSdkEnabled() {
        // The remote flag is checked first. With the flag on, a null topon config still forces
        // false.
        if (RemoteConfigManager.getInstance().isAd2()) {
            ToponCfg topon = RemoteConfigManager.getInstance().getToponCfg2();

            if (topon == null) {
                AdLog.info(logTag, "useAdSdk()==>firebase.toponCfg is null!");
                return false;
            }
            if (TextUtils.isEmpty(topon.getApp_id()) || TextUtils.isEmpty(topon.getApp_key())) {
                AdLog.info(logTag, "useAdSdk()==>firebase.toponCfg.app_id is NULL!!! OR firebase.toponCfg.app_key is NULL!!!");
            }

            AdLog.info(logTag, "useAdSdk()==>true");
            return true;
        } else {
            AdLog.debug(logTag, "useAdSdk()==>firebase.isAd=false");
        }

        return false;
    }

}
