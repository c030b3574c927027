// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.PlaceholderAds;

/**
 * One blank ad. Once prepared it reports its impression; its click views report clicks and its
 * close view the close.
 */
public class NativeAd {
    /**
     * In this stub each ad's info is a fresh ATAdInfo that no code here fills in.
     */
    private final Context context;
    private final ATAdInfo info = new ATAdInfo();
    private ATNativeEventExListener eventListener;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(Context context) {
        this.context = context;
    }

    public void setNativeEventListener(ATNativeEventExListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    /**
     * Always false here, so every blank ad is treated as self-rendered.
     */
    public boolean isNativeExpress() {
        return false;
    }

    /**
     * Each call returns a new material whose text getters all give null and whose view getters all
     * give null.
     */
    public ATNativeMaterial getAdMaterial() {
        return new ATNativeMaterial();
    }

    public void renderAdContainer(ATNativeAdView view, View selfRenderView) {
        view.removeAllViews();
        if (selfRenderView != null) {
            view.addView(selfRenderView);
        } else {
            view.addView(new View(context));
        }
    }

    public void prepare(final ATNativeAdView view, ATNativePrepareInfo prepareInfo) {
        if (prepareInfo != null) {
            if (prepareInfo.clickViewList != null) {
                for (View v : prepareInfo.clickViewList) {
                    v.setOnClickListener(c -> {
                        if (eventListener != null) eventListener.onAdClicked(view, info);
                    });
                }
            }
            if (prepareInfo.closeView != null) {
                prepareInfo.closeView.setOnClickListener(c -> {
                    if (dislikeListener != null) dislikeListener.onAdCloseButtonClick(view, info);
                });
            }
        }
        // The impression is posted on every prepare call, even a repeated one, whether or not the
        // view is on screen.
        PlaceholderAds.post(() -> {
            if (eventListener != null) eventListener.onAdImpressed(view, info);
        });
    }

    public void clear(ATNativeAdView view) {
        view.removeAllViews();
    }

    /**
     * Only the listeners are dropped. Click and close views keep their click listeners, but those
     * then report nothing.
     */
    public void destory() {
        eventListener = null;
        dislikeListener = null;
    }

    /**
     * Pausing and resuming do nothing in this stub.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
