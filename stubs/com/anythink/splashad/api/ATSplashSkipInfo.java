// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.splashad.api;

import android.view.View;

/**
 * The app's own skip view; a blank splash has no countdown, so it only learns the view is taken.
 */
public class ATSplashSkipInfo {
    final ATSplashSkipAdListener listener;

    public ATSplashSkipInfo(View skipView, long countDownDuration, long callbackInterval, ATSplashSkipAdListener listener) {
        this(skipView, listener);
    }

    public ATSplashSkipInfo(View skipView, ATSplashSkipAdListener listener) {
        this.listener = listener;
    }
}
