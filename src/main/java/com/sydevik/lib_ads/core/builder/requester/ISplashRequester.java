package com.sydevik.lib_ads.core.builder.requester;

import android.view.View;
import android.view.ViewGroup;

/**
 * A splash request: container, size, an optional own skip view and a load-timeout listener.
 */
public interface ISplashRequester extends IAdRequester {

    ISplashRequester into(ViewGroup container);

    ISplashRequester size(int width, int height);

    ISplashRequester adSplashLoadTimeoutListener(SplashLoadTimeoutListener listener);

    ISplashRequester selfSkipView(View selfSkipView, long maxSkipTime, long minSkipTime, SplashSkipAdListener skipAdListener);

    interface SplashSkipAdListener {
        void isSupportCustomSkipView(boolean isSupport);

        void onAdTick(long millisUntilFinished, long skipTime);
    }

    interface SplashLoadTimeoutListener {
        void onAdLoadTimeout();
    }
}
