/*
 * Connects the TopOn `ATNative` loader to the library's native-ad requesters, with the base class
 * `requestQueue` holding requesters that wait for an ad. `with()` creates a new loader wired to
 * `networkListener`. `loadAd` sends the requester's size plus any user info as local extras and
 * then requests an ad. `requestAdshow` queues the requester and shows at once when it is flagged
 * to show. When a load completes, `networkListener` works through the queue from the head,
 * rendering ads into each requester's container, until a show finds no cached ad. A failed load
 * removes the head requester and loads for the next one.
 */
package adapter.topon.nativead;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.api.NativeAd;
import com.sydevik.lib_ads.core.builder.IAdBuilder;
import com.sydevik.lib_ads.core.builder.requester.BaseNativeAdRequester;
import com.sydevik.lib_ads.core.utils.Logger;
import com.sydevik.lib_ads.core.utils.SystemUtil;

import java.util.HashMap;

import lib.ads.adapter.mediation.topon.AbstractAdAdapter;

/**
 * TopOn 信息流广告加载器
 */
public class ToponNativeAdapter extends AbstractAdAdapter<NativeAdRequester> {

    public ATNative nativeLoader;

    /**
     * The user info from setUserLocalInfo. setAdSize sends it again with the size, so a load keeps
     * it.
     */
    private final HashMap<String, Object> userLocalInfo = new HashMap<>();

    public ToponNativeAdapter(Context context, String placementId) {
        super(context, placementId, "Topon-Native");
    }

    @Override
    public boolean isReady() {
        // Goes through `getNativeLoader`, so a loader is created with `mContext` if `with()` has
        // not run.
        boolean isReady = getNativeLoader(mContext).checkAdStatus().isReady();
        Logger.i(formatLogMsg("Ad isReady=" + isReady));
        return isReady;
    }

    @Override
    public boolean isLoading() {
        return getNativeLoader(mContext).checkAdStatus().isLoading();
    }

    @Override
    public NativeAdRequester with(Context context) {
        context = context == null ? mContext : context;
        // Every `with()` replaces the loader, but all loaders share `networkListener`, so the same
        // queue-handling logic receives their load results.
        nativeLoader = new ATNative(context, mPlacementId, networkListener);
        nativeLoader.setAdSourceStatusListener(adSourceStatusListener);
        return new NativeAdRequester(context, this);
    }

    @Override
    public Object getOriginAd() {
        return nativeLoader;
    }

    @Override
    public void loadAd(NativeAdRequester requester) {
        // The size extras are set before the request so they apply to this load; a width of zero
        // or less sends no extras.
        setAdSize(requester.adViewWidth, requester.adViewHeight);
        if (requester.context != null) {
            getNativeLoader(requester.context).makeAdRequest();
        } else {
            getNativeLoader(mContext).makeAdRequest();
        }
    }

    @Override
    public void requestAdshow(NativeAdRequester requester) {
        //先放到队列中
        requestQueue.offer(requester);
        // The requester stays queued when `showAd` returns false because no ad is cached, so
        // `onNativeAdLoaded` can show it later; it is removed only after a successful show.
        if (requester.showFlag) {
            if (showAd(requester)) {
                requestQueue.remove(requester);
            }
        }
    }

    @Override
    public boolean showAd(NativeAdRequester requester) {
        // Logs each cached ad's eCPM, for example "Ad cache size=2=[1.5,2.0]", with the trailing
        // comma trimmed.
        if (nativeLoader.checkValidAdCaches() != null) {
            //打印当前缓存广告的ecpm
            StringBuilder ecpmBuilder = new StringBuilder();
            ecpmBuilder.append("[");
            for (ATAdInfo adInfo : nativeLoader.checkValidAdCaches()) {
                ecpmBuilder.append(adInfo.getEcpm()).append(",");
            }
            ecpmBuilder.delete(ecpmBuilder.length() - 1, ecpmBuilder.length());
            ecpmBuilder.append("]");
            Logger.i(formatLogMsg("Ad cache size="
                    + nativeLoader.checkValidAdCaches().size() + "=" + ecpmBuilder));
        }

        NativeAd nativeAd;
        // A null or empty scenario uses the plain getter; otherwise the ad is fetched for that
        // scenario.
        if (TextUtils.isEmpty(requester.scenarioId)) {
            nativeAd = nativeLoader.getNativeAd();
        } else {
            nativeAd = nativeLoader.getNativeAd(requester.scenarioId);
        }
        if (nativeAd != null) {//广告对象有缓存
            ATNativeAdView atNativeAdView = new ATNativeAdView(requester.context);
            // Clearing the container first leaves it with exactly one ad view.
            requester.adContainer.removeAllViews();
            requester.adContainer.setVisibility(View.VISIBLE);
            // The ad spans the container width and its height follows the content.
            requester.adContainer.addView(atNativeAdView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //本回调监听广告自渲染view的生命周期
            nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
                    callbackWithAdInfo(requester, info);
                    callbackAdShowed(requester);

                    if (isAutoPreloadNext) {
                        Context context = requester.context;
                        if (context == null
                                || ((context instanceof Activity) && ((Activity) context).isDestroyed())) {
                            context = mContext;
                        }
                        BaseNativeAdRequester baseNativeAdRequester
                                = new BaseNativeAdRequester(context, requester.requestProxy);
                        baseNativeAdRequester.size(requester.adViewWidth, requester.adViewHeight);
                        Logger.i(formatLogMsg("Auto preload next：maxAdsNum=" + maxAdsNum));
                        // Reloads with the same requester, so its width and height go out again
                        // through `setAdSize`.
                        loadAd(requester);
                    }
                }

                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
                    callbackWithAdInfo(requester, info);
                    callbackAdClicked(requester);
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    Logger.i(formatLogMsg("onAdVideoStart"));
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    Logger.i(formatLogMsg("onAdVideoProgress=" + progress));
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    Logger.i(formatLogMsg("onAdVideoEnd"));
                }

                @Override
                public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean isSuccess) {
                    Logger.i(formatLogMsg("onDeeplinkCallback"));
                }
            });

            //当用户点击叉之后，把含有广告的View移除
            nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo info) {
                    Logger.i(formatLogMsg("onAdCloseButtonClick"));

                    // The view is detached and emptied only if it is still attached, but the close
                    // is reported in either case.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        view.removeAllViews();
                    }
                    callbackWithAdInfo(requester, info);
                    callbackAdClosed(requester);
                }
            });

            Logger.i(formatLogMsg("Request ad to show"));
            ATNativePrepareInfo nativePrepareInfo = null;
            // Express ads render themselves into the `ATNativeAdView` and `nativePrepareInfo`
            // stays null. Self-rendered ads get a view from `NativeAdRenderer`, which is handed a
            // new `ATNativePrepareInfo`, and `prepare` then uses that info.
            if (nativeAd.isNativeExpress()) {
                // It's rendering inside
                nativeAd.renderAdContainer(atNativeAdView, null);
            } else {
                // It's rendering outside
                nativePrepareInfo = new ATNativePrepareInfo();
                NativeAdRenderer nativeAdRenderer = new NativeAdRenderer(requester.context, requester);
                View selfRenderView = nativeAdRenderer.createView(nativeAd.getAdMaterial(), nativePrepareInfo);
                nativeAd.renderAdContainer(atNativeAdView, selfRenderView);
            }
            nativeAd.prepare(atNativeAdView, nativePrepareInfo);

            // The ad and its view are stored on the requester so its owner can reach them after
            // the show.
            requester.nativeAd = nativeAd;
            requester.adView = atNativeAdView;
            return true;
        } else {
            // With an empty cache a load starts and false is returned; the requester stays queued
            // by `requestAdshow` until `networkListener` shows it.
            Logger.i(formatLogMsg("Ad cache is empty,going to load"));
            loadAd(requester);
            return false;
        }
    }

    @Override
    public void setUserLocalInfo(String userId, String extra) {
        // Kept in `userLocalInfo` because `setAdSize` sends a new map built from it, which
        // replaces this extra on the loader.
        userLocalInfo.put("user_id", userId);
        userLocalInfo.put("user_custom_data", extra);
        nativeLoader.setLocalExtra(userLocalInfo);
        Logger.i(formatLogMsg("setUserLocalInfo：userid=" + userId));
    }

    /**
     * 设置广告宽高到本地参数
     */
    public ToponNativeAdapter setAdSize(int imgWidth, int imgHeight) {
        // Only a positive width sends anything. A height of zero or less becomes `WRAP_CONTENT`
        // (-2), so `setAdSize(1080, 0)` sends `key_width`=1080 and `key_height`=-2.
        if (imgWidth > 0) {
            if (imgHeight <= 0) {
                imgHeight = ViewGroup.LayoutParams.WRAP_CONTENT;//计算自适应高度
            }
            // Copying `userLocalInfo` lets one extras map carry both the user info and the size.
            HashMap<String, Object> localParams = new HashMap<>(userLocalInfo);
            localParams.put("key_width", imgWidth);//传入需要的广告宽高
            localParams.put("key_height", imgHeight);
            if (imgHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {//高度自适应

                // The network-specific keys `tt_image_height` and `gdtad_height` are added for
                // adaptive height only when `SystemUtil.hasLoadLibClass` reports the named
                // classes.
                if (SystemUtil.hasLoadLibClass("com.anythink.network.toutiao.TTATConst")) {
                    localParams.put("tt_image_height", 0);
                }

                if (SystemUtil.hasLoadLibClass("com.qq.e.ads.nativ.ADSize")
                        && SystemUtil.hasLoadLibClass("com.anythink.network.gdt.GDTATConst")) {
                    localParams.put("gdtad_height", -2);
                }
            }
            Logger.i(formatLogMsg("Set Ad size=w_" + imgWidth + ",h_" + imgHeight));
            nativeLoader.setLocalExtra(localParams);
        }
        return this;
    }

    @Override
    public IAdBuilder entryAdScenario(String scenarioId) {
        Logger.i(formatLogMsg("Entry ad scenario = " + scenarioId));
        // Static SDK call keyed by placement, independent of the current loader instance.
        ATNative.entryAdScenario(mPlacementId, scenarioId);
        return this;
    }

    /**
     * The context matters only on first creation; afterwards the existing loader is returned
     * whatever is passed.
     */
    public final ATNative getNativeLoader(Context context) {
        if (nativeLoader == null) {
            nativeLoader = new ATNative(context, mPlacementId, networkListener);
        }
        return nativeLoader;
    }

    // 本回调监听广告加载后相关状态回调
    public ATNativeNetworkListener networkListener = new ATNativeNetworkListener() {
        @Override
        public void onNativeAdLoaded() {
            // Each pass reports the head requester as loaded. A requester that should not show is
            // then removed. One whose `Activity` is destroyed is reported as a failed show and
            // removed. Otherwise it is shown and removed, but if `showAd` finds no ad the loop
            // stops and it stays at the head. Example: queue [A, B], both flagged, one ad cached:
            // A shows and is polled; B's show starts a load and B waits.
            while (true) {
                NativeAdRequester requester = requestQueue.peek();
                if (requester != null) {
                    callbackAdLoaded(requester);

                    if (requester.showFlag) {
                        if (requester.context instanceof Activity
                                && ((Activity) requester.context).isDestroyed()) {
                            callbackAdShowFailed(requester);
                        } else if (!showAd(requester)) {
                            break;
                        }
                    }
                    requestQueue.poll();
                } else {
                    break;
                }
            }
        }

        @Override
        public void onNativeAdLoadFail(AdError adError) {
            //加载失败的回调
            Logger.e(formatLogMsg("广告加载失败-onNativeAdLoadFail: "
                    + adError.getFullErrorInfo()));

            //回调加载失败
            NativeAdRequester failedRequester = requestQueue.poll();
            // The head requester is removed and reported as failed before moving on.
            callbackAdLoadFailed(failedRequester);

            //还有未加载的广告请求结构体，继续加载
            NativeAdRequester nextRequester = requestQueue.peek();
            // If another requester is waiting, a load is started for it with its own size, so the
            // queue keeps moving after a failure.
            if (nextRequester != null) {
                Logger.i(formatLogMsg("Load next requester"));
                loadAd(nextRequester);
            }
        }
    };
}
