/*
 * Connects the TopOn `ATInterstitial` SDK object to the library's requester-based ad builder.
 * `with()` builds a new `ATInterstitial` for the given context, attaches the source status
 * listener and an `InterstitialAdListener` bound to a new requester, and returns that requester.
 * `loadAd`, `showAd` and the status queries then all work on the shared `interstitialAd` field,
 * which `getInterstitialAd` creates lazily when `with()` has not run. SDK events are forwarded to
 * the base class callback helpers, and each show starts a new load when `isAutoPreloadNext` is
 * set.
 */
package adapter.topon.interstitial;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.BaseInterstitialRequester;
import com.sydevik.lib_ads.core.utils.Logger;
import com.sydevik.lib_ads.core.utils.SystemUtil;

import java.util.HashMap;

import lib.ads.adapter.mediation.topon.AbstractAdAdapter;

/**
 * TopOn 插屏广告加载器
 */
public class ToponInterstitialAdapter extends AbstractAdAdapter<BaseInterstitialRequester> {

    /**
     * Shared SDK instance. Each `with()` call replaces it with a new instance carrying a new
     * listener, so later events are reported against the latest requester.
     */
    public ATInterstitial interstitialAd;

    public ToponInterstitialAdapter(Context context, String placementId) {
        super(context, placementId, "Topon-Interstitial");
    }

    @Override
    public boolean isReady() {
        // Going through `getInterstitialAd` means this works before `with()`, creating the
        // instance with `mContext` if needed.
        boolean isReady = getInterstitialAd(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public boolean isLoading() {
        return getInterstitialAd(mContext).checkAdStatus().isLoading();
    }

    @Override
    public BaseInterstitialRequester with(Context context) {
        // A null context falls back to the context the adapter was built with.
        context = context == null ? mContext : context;
        interstitialAd = new ATInterstitial(context, mPlacementId);
        interstitialAd.setAdSourceStatusListener(adSourceStatusListener);

        BaseInterstitialRequester requester = new BaseInterstitialRequester(context, this);
        // The listener keeps this requester, so click, show and close events are reported against
        // it.
        interstitialAd.setAdListener(new InterstitialAdListener(requester));
        return requester;
    }

    @Override
    public Object getOriginAd() {
        return getInterstitialAd(mContext);
    }

    @Override
    public void setUserLocalInfo(String userId, String extra) {
        HashMap<String, Object> infoMap = new HashMap<>();
        infoMap.put("user_id", userId);
        infoMap.put("user_custom_data", extra);
        // The map replaces any earlier local extra on the SDK object, carrying only `user_id` and
        // `user_custom_data`.
        getInterstitialAd(mContext).setLocalExtra(infoMap);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    @Override
    public void loadAd(BaseInterstitialRequester baseRequester) {
        // When the requester has its own context the SDK load is given that context; otherwise the
        // no-argument load is used.
        if (baseRequester.context != null) {
            getInterstitialAd(baseRequester.context).load(baseRequester.context);
        } else {
            getInterstitialAd(mContext).load();
        }
    }

    @Override
    public boolean showAd(BaseInterstitialRequester baseRequester) {
        // Logs the eCPM of each cached ad; for two caches of 1.5 and 2.0 the line reads "Ad cache
        // size=2=[1.5,2.0]".
        if (interstitialAd.checkValidAdCaches() != null) {
            //打印当前缓存广告的ecpm
            StringBuilder ecpmBuilder = new StringBuilder();
            ecpmBuilder.append("[");
            for (ATAdInfo adInfo : interstitialAd.checkValidAdCaches()) {
                ecpmBuilder.append(adInfo.getEcpm()).append(",");
            }
            // Drops the trailing comma left by the loop.
            ecpmBuilder.delete(ecpmBuilder.length() - 1, ecpmBuilder.length());
            ecpmBuilder.append("]");
            Logger.i(formatLogMsg("Ad cache size="
                    + interstitialAd.checkValidAdCaches().size() + "=" + ecpmBuilder));
        }

        Context context = baseRequester.context;
        // Showing needs a live `Activity` and the app in the foreground; in every other case the
        // SDK is not called and false is returned.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.d(formatLogMsg("The Activity for Interstitial-Ad show is destroyed"));
                return false;
            }

            if (SystemUtil.isAppForeground(baseRequester.context, baseRequester.context.getPackageName())) {
                Logger.i(formatLogMsg("Request ad to show"));
                // With a `scenarioId` the scenario-aware show overload is used, otherwise the
                // plain one.
                if (baseRequester.scenarioId != null) {
                    getInterstitialAd(baseRequester.context)
                            .show((Activity) baseRequester.context, baseRequester.scenarioId);
                } else {
                    getInterstitialAd(baseRequester.context)
                            .show((Activity) baseRequester.context);
                }
                // True only means the show was requested; the actual display is reported later
                // through `onInterstitialAdShow`.
                return true;
            } else {
                Logger.e(formatLogMsg("The Activity for Interstitial-Ad show is not on the foreground"));
            }
        } else {
            Logger.d(formatLogMsg("The context for Interstitial-Ad show must be an 'Activity'"));
        }
        return false;
    }

    @Override
    public IAdBuilder entryAdScenario(String scenarioId) {
        Logger.i(formatLogMsg("Entry ad scenario = " + scenarioId));
        // Static SDK call keyed by placement, so it does not depend on which `ATInterstitial`
        // instance exists.
        ATInterstitial.entryAdScenario(mPlacementId, scenarioId);
        return this;
    }

    /**
     * The context is only used when the instance is first created; later calls ignore the argument
     * and return the existing object.
     */
    public final ATInterstitial getInterstitialAd(Context context) {
        if (interstitialAd == null) {
            interstitialAd = new ATInterstitial(context, mPlacementId);
        }
        return interstitialAd;
    }

    public class InterstitialAdListener implements ATInterstitialExListener {

        public BaseInterstitialRequester requester;

        public InterstitialAdListener(BaseInterstitialRequester requester) {
            this.requester = requester;
        }

        @Override
        public void onInterstitialAdLoaded() {
            callbackAdLoadedAndShow();
        }

        @Override
        public void onInterstitialAdLoadFail(AdError adError) {
            //加载失败的回调
            Logger.e(formatLogMsg("广告加载失败-onInterstitialAdLoadFail: "
                    + adError.getFullErrorInfo()));

            // A failed load is handed to the base class, which reports it and may start the next
            // load.
            callbackAdLoadedFailedAndLoadNext();
        }

        @Override
        public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            callbackWithAdInfo(requester, atAdInfo);
            callbackAdClicked(requester);
        }

        @Override
        public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            callbackWithAdInfo(requester, atAdInfo);
            callbackAdShowed(requester);

            // When auto preload is on, a fresh requester is built with the shown requester's
            // context, or `mContext` if that is null or a destroyed `Activity`. `loadAd` only
            // reads its context, so this reloads the same `interstitialAd`.
            if (isAutoPreloadNext) {
                Context context = requester.context;
                if (context == null
                        || ((context instanceof Activity) && ((Activity) context).isDestroyed())) {
                    context = mContext;
                }
                Logger.i(formatLogMsg("Auto preload next：maxAdsNum=" + maxAdsNum));
                loadAd(new BaseInterstitialRequester(context, ToponInterstitialAdapter.this));
            }
        }

        @Override
        public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            callbackWithAdInfo(requester, atAdInfo);
            // Closing is reported first with the ad info, then the base class may show a queued
            // request.
            callbackAdClosedAndShowNext(requester);
        }

        @Override
        public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onInterstitialAdVideoStart"));
        }

        @Override
        public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            Logger.i(formatLogMsg("onInterstitialAdVideoEnd"));
        }

        @Override
        public void onInterstitialAdVideoError(AdError adError) {
            Logger.e(formatLogMsg("广告播放失败-onInterstitialAdVideoError: "
                    + adError.getFullErrorInfo()));
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo adInfo,
                                      ATNetworkConfirmInfo atNetworkConfirmInfo) {
            Logger.i(formatLogMsg("onDownloadConfirm"));
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            Logger.i(formatLogMsg("onDeeplinkCallback"));
        }
    }
}
