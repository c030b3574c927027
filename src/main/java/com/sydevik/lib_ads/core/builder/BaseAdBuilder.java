/*
 * Shared queueing and show logic for one ad placement; subclasses supply loadAd, showAd,
 * getOriginAd and the readiness checks for a concrete ad network. requestAdshow and preload put
 * requesters into requestQueue and start a load only when none is running. The subclass then
 * reports results through the callback...AndShow/LoadNext/ShowNext methods, which walk the same
 * queue. isAdShowing and lastAdRequestShowTime allow one ad on screen at a time, with a 5 second
 * timeout after which a stuck flag is cleared.
 */
package com.sydevik.lib_ads.core.builder;

import android.app.Activity;
import android.content.Context;

import com.sydevik.lib_ads.core.builder.requester.BaseAdRequester;
import com.sydevik.lib_ads.core.utils.Logger;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseAdBuilder<K extends BaseAdRequester> implements IAdBuilder<K>, IRequestProxy<K> {

    public String adTypeTag;
    public Context mContext;
    public String mPlacementId;
    public boolean isAutoPreloadNext = false;
    /**
     * Requesters waiting for a load result; the head is the one loaded or shown next, and peek and
     * poll return null when the queue is empty.
     */
    public Queue<K> requestQueue = new ConcurrentLinkedQueue<>();
    public int maxAdsNum;
    public AtomicBoolean isAdShowing = new AtomicBoolean(false);
    public long lastAdRequestShowTime;
    /**
     * Milliseconds after a show starts during which requestAdshow refuses a second show; 5_000L is
     * 5 s.
     */
    public long adRequestShowTimeout = 5_000L;

    public BaseAdBuilder(Context context, String placementId, String adTypeTag) {
        mContext = context;
        mPlacementId = placementId;
        this.adTypeTag = adTypeTag;
        if (mPlacementId == null) {
            mPlacementId = "";
        }
    }

    @Override
    public IAdBuilder addExtraParamsByOriginAd(OnOriginAdCallback callback) {
        if (callback != null) {
            callback.onAddExtraParams(getOriginAd());
        }
        return this;
    }

    public void callbackAdClicked(K requester) {
        Logger.i(formatLogMsg("onAdClicked"));
        if (requester != null) {
            requester.callbackAdClicked();
        }
    }

    public void callbackAdClosed(K requester) {
        Logger.i(formatLogMsg("onAdClosed"));
        if (requester != null) {
            requester.callbackAdClosed();
        }
    }

    public void callbackAdClosedAndShowNext(K requester) {
        callbackAdClosed(requester);
        isAdShowing.set(false);
        K nextRequester = requestQueue.peek();
        if (nextRequester != null) {
            // Only a head requester that asked to be shown, and whose ad is ready, is shown and
            // removed; otherwise it stays at the head.
            if (nextRequester.showFlag && !isAdShowing.get() && isReady()) {
                if (showAd(nextRequester)) {
                    isAdShowing.set(true);
                    lastAdRequestShowTime = System.currentTimeMillis();
                    requestQueue.poll();
                }
            }
        }
    }

    public void callbackAdLoadFailed(K requester) {
        Logger.i(formatLogMsg("onAdLoadFailed"));
        if (requester != null) {
            requester.callbackAdLoadFailed();
        }
    }

    public void callbackAdLoaded(K requester) {
        Logger.i(formatLogMsg("onAdLoaded"));
        if (requester != null) {
            requester.callbackAdLoaded();
        }
    }

    public void callbackAdLoadedAndShow() {
        K requester;
        // Each queued requester is told the ad loaded and is removed, until one with showFlag is
        // actually shown (it is polled and the loop stops) or another ad is already showing (the
        // loop stops and leaves it queued). A requester whose Activity is destroyed gets
        // show-failed and is dropped.
        while ((requester = requestQueue.peek()) != null) {
            callbackAdLoaded(requester);
            if (requester.showFlag) {
                if (requester.context instanceof Activity && ((Activity) requester.context).isDestroyed()) {
                    callbackAdShowFailed(requester);
                } else {
                    if (isAdShowing.get()) {
                        return;
                    }
                    if (showAd(requester)) {
                        isAdShowing.set(true);
                        lastAdRequestShowTime = System.currentTimeMillis();
                        requestQueue.poll();
                        return;
                    }
                }
            }
            requestQueue.poll();
        }
    }

    public void callbackAdLoadedFailedAndLoadNext() {
        // The head is the requester whose load just failed, so it is removed and notified, and the
        // next one, if any, gets its own load attempt.
        callbackAdLoadFailed(requestQueue.poll());
        K nextRequester = requestQueue.peek();
        if (nextRequester != null) {
            loadAd(nextRequester);
        }
    }

    public void callbackAdShowFailed(K requester) {
        Logger.i(formatLogMsg("onAdShowFailed"));
        if (requester != null) {
            requester.callbackAdShowFailed();
        }
    }

    public void callbackAdShowed(K requester) {
        Logger.i(formatLogMsg("onAdShowed：" + ((requester != null && requester.scenarioId != null) ? "scenarioId=" + requester.scenarioId : "")));
        // With the time reset to 0, a later requestAdshow sees now - 0, far above 5000, and clears
        // isAdShowing, so after a confirmed show the flag no longer blocks new requests.
        lastAdRequestShowTime = 0;
        if (requester != null) {
            requester.callbackAdShowed();
        }
    }

    public String formatLogMsg(String text) {
        // For adTypeTag "Banner" and id "42" this gives Banner(42) ===>> onAdLoaded.
        return adTypeTag + "(" + mPlacementId + ") ===>> " + text;
    }

    public abstract Object getOriginAd();

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public abstract void loadAd(K requester);

    @Override
    public void preload(K requester) {
        requestQueue.offer(requester);
        if (!isLoading()) {
            Logger.i(formatLogMsg("Preload ad"));
            loadAd(requester);
        } else {
            Logger.i(formatLogMsg("Last requester is preloading..."));
        }
    }

    @Override
    public void requestAdshow(K requester) {
        // 已加载完成则直接展示，否则加入队列并加载
        if (isReady()) {
            if (isAdShowing.get()) {
                // E.g. a show started at 10 000 ms and a request at 16 000 ms gives 6 000 > 5 000,
                // so the flag is cleared and this request proceeds; at 13 000 it is refused.
                if (System.currentTimeMillis() - lastAdRequestShowTime > adRequestShowTimeout) {
                    isAdShowing.set(false);
                    Logger.e(formatLogMsg("Last Ad show is timeout"));
                } else {
                    Logger.e(formatLogMsg("Ad show failed, last ad is showing"));
                    callbackAdShowFailed(requester);
                    return;
                }
            }
            // A ready ad is used directly without entering requestQueue, so the queue callbacks
            // never see this requester.
            callbackAdLoaded(requester);
            if (requester.showFlag) {
                if (showAd(requester)) {
                    isAdShowing.set(true);
                    lastAdRequestShowTime = System.currentTimeMillis();
                }
            }
        } else {
            requestQueue.offer(requester);
            if (!isLoading()) {
                Logger.i(formatLogMsg("Load ad"));
                loadAd(requester);
            } else {
                Logger.i(formatLogMsg("Last requester is loading..."));
            }
        }
    }

    @Override
    public IAdBuilder setAutoPreloadNext(boolean enable) {
        return setAutoPreloadNext(enable, 1);
    }

    @Override
    public IAdBuilder setAutoPreloadNext(boolean enable, int maxAdsNum) {
        isAutoPreloadNext = enable;
        if (enable) {
            // Disabling keeps the previous maxAdsNum; the one-argument overload passes 1.
            this.maxAdsNum = maxAdsNum;
        }
        return this;
    }

    public abstract boolean showAd(K requester);
}
