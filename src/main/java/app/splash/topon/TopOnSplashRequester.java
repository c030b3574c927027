/*
 * Adapts a TopOn ATSplashAd for one placement to the ad library's requester flow. with builds a
 * SplashRequest and a fresh ATSplashAd bound to a SplashListener for that request, replacing any
 * earlier ad; loadAd and showAd then act on that shared ad. The inner listener turns SDK events
 * into the adapter's callbacks and, after a show, may start the next load. splashAd is the state
 * every method shares, and getSplashAd creates it without a listener if with has not run.
 */
package app.splash.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import lib.ads.adapter.mediation.topon.AbstractAdAdapter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.utils.Logger;
import com.sydevik.lib_ads.core.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class TopOnSplashRequester extends AbstractAdAdapter<SplashRequest> {
    public ATSplashAd splashAd;

    public TopOnSplashRequester(Context context, String placementId) {
        super(context, placementId, "Topon-Splash");
    }

    /**
     * Creates the ad lazily with no listener; the context matters only on that first creation, and
     * later calls return the existing ad whatever context they pass.
     */
    public final ATSplashAd getSplashAd(Context context) {
        if (splashAd == null) {
            splashAd = new ATSplashAd(context, mPlacementId, null);
        }
        return splashAd;
    }

    @Override
    public IAdBuilder entryAdScenario(String scenarioId) {
        Logger.i(formatLogMsg("Entry ad scenario = " + scenarioId));
        ATSplashAd.entryAdScenario(mPlacementId, scenarioId);
        return this;
    }

    @Override
    public Object getOriginAd() {
        return getSplashAd(mContext);
    }

    @Override
    public boolean isLoading() {
        return getSplashAd(mContext).checkAdStatus().isLoading();
    }

    @Override
    public boolean isReady() {
        boolean ready = getSplashAd(mContext).isAdReady();
        Logger.i(formatLogMsg("Ad isReady=" + ready));
        return ready;
    }

    @Override
    public void loadAd(SplashRequest request) {
        // Falls back to the adapter's context when the request has none; either context matters
        // only if no ad exists yet.
        Context context = request.context == null ? mContext : request.context;
        getSplashAd(context).loadAd();
    }

    @Override
    public boolean showAd(SplashRequest request) {
        // Shows only for a live Activity while the app is in the foreground; every other case logs
        // an error and returns false without touching the container.
        if (request.context instanceof Activity) {
            Activity activity = (Activity) request.context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger.e(formatLogMsg("The Activity for Splash-Ad show is destroyed"));
            } else if (SystemUtil.isAppForeground(request.context, request.context.getPackageName())) {
                Logger.i(formatLogMsg("Request ad to show"));
                // Clears the container first so the ad view is its only child, then makes the
                // container visible in case it was hidden.
                request.adContainer.removeAllViews();
                request.adContainer.setVisibility(View.VISIBLE);
                // skipInfo is set only when selfSkipView received a non-null view; passing it
                // makes the SDK use that custom skip view.
                if (request.skipInfo != null) {
                    getSplashAd(request.context).show(activity, request.adContainer, request.skipInfo);
                } else {
                    getSplashAd(request.context).show(activity, request.adContainer);
                }
                return true;
            } else {
                Logger.e(formatLogMsg("The Activity for Splash-Ad show is not on the foreground"));
            }
        } else {
            Logger.e(formatLogMsg("The context for Splash-Ad show must be an 'Activity'"));
        }
        return false;
    }

    @Override
    public void setUserLocalInfo(String userId, String filterUserInfo) {
        // with creates a new ad and sets no user extras on it, so these values reach only the ad
        // that exists when this runs.
        Map<String, Object> localParams = new HashMap<String, Object>();
        localParams.put("user_id", userId);
        localParams.put("user_custom_data", filterUserInfo);
        getSplashAd(mContext).setLocalExtra(localParams);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    @Override
    public SplashRequest with(Context context) {
        Context ctx = context == null ? mContext : context;
        SplashRequest splashRequest = new SplashRequest(ctx, this);
        // A positive fetchAdTimeout passes both the timeout and the default source config;
        // otherwise a non-empty config is passed alone; otherwise only the listener is passed.
        if (splashRequest.fetchAdTimeout > 0) {
            splashAd = new ATSplashAd(ctx, mPlacementId, new SplashListener(splashRequest), splashRequest.fetchAdTimeout, splashRequest.defaultAdSourceConfig);
        } else if (!TextUtils.isEmpty(splashRequest.defaultAdSourceConfig)) {
            splashAd = new ATSplashAd(ctx, mPlacementId, new SplashListener(splashRequest), splashRequest.defaultAdSourceConfig);
        } else {
            splashAd = new ATSplashAd(ctx, mPlacementId, new SplashListener(splashRequest));
        }
        // Links the request to this ad so that SplashRequest.size can set local extras on it.
        splashRequest.splashAd = splashAd;
        return splashRequest;
    }

    /**
     * Logs the timeout even when request is null, and skips only the callback.
     */
    public void notifyLoadTimeout(SplashRequest request) {
        Logger.i(formatLogMsg("onAdLoadTimeout"));
        if (request != null) {
            request.callbackAdLoadTimeout();
        }
    }

    /**
     * A non-static inner class so it can reach the adapter's callbacks and state; each instance is
     * bound to the request that was passed to with.
     */
    public class SplashListener implements ATSplashExListener {
        public SplashRequest request;

        public SplashListener(SplashRequest request) {
            this.request = request;
        }

        @Override
        public void onAdLoaded(boolean isTimeout) {
            callbackAdLoadedAndShow();
        }

        @Override
        public void onAdLoadTimeout() {
            notifyLoadTimeout(request);
        }

        @Override
        public void onNoAdError(AdError adError) {
            Logger.i(formatLogMsg("广告加载失败-onNoAdError：" + adError.getFullErrorInfo()));
            callbackAdLoadedFailedAndLoadNext();
        }

        @Override
        public void onAdShow(ATAdInfo atAdInfo) {
            callbackWithAdInfo(request, atAdInfo);
            callbackAdShowed(request);
            // With auto preload on, the next load starts as soon as this ad shows. It uses the
            // request's context, unless that context is missing or a destroyed Activity, in which
            // case it uses the adapter's context.
            if (isAutoPreloadNext) {
                Context context = request.context;
                if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
                    context = mContext;
                }
                Logger.i(formatLogMsg("Auto preload next：maxAdsNum=" + maxAdsNum));
                // loadAd reads only this new request's context; the load runs on the current
                // splashAd, so its events still reach this listener and its original request.
                loadAd(new SplashRequest(context, TopOnSplashRequester.this));
            }
        }

        @Override
        public void onAdClick(ATAdInfo atAdInfo) {
            callbackWithAdInfo(request, atAdInfo);
            callbackAdClicked(request);
        }

        @Override
        public void onAdDismiss(ATAdInfo atAdInfo, final ATSplashAdExtraInfo atSplashAdExtraInfo) {
            // Attaches the ad info first, as click and show also do, before reporting the close.
            callbackWithAdInfo(request, atAdInfo);
            callbackAdClosedAndShowNext(request);
        }

        @Override
        public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean success) {
            Logger.i(formatLogMsg("onDeeplinkCallback"));
        }

        @Override
        public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            Logger.i(formatLogMsg("onDownloadConfirm"));

        }
    }
}
