// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.splashad.api;

public interface ATSplashSkipAdListener {
    void isSupportCustomSkipView(boolean isSupport);

    void onAdTick(long millisUntilFinished, long skipTime);
}
