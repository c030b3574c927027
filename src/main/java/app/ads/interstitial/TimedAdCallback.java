/*
 * Forwards interstitial show events to a delegate, but reports a show failure itself if no event
 * arrives within a time limit. The constructor starts a countdown that ticks each second. Any
 * event method sets eventFired, which lets the next tick cancel the timer. If the timer finishes
 * first, it marks timedOut so later events are swallowed. The delegate may be null, in which case
 * events only update the flags.
 */
package app.ads.interstitial;

import android.os.CountDownTimer;

import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;

/**
 * Wraps OnAdShowCallback with timer and fires failed callback if no events occur within set timeLimit.
 */
public class TimedAdCallback implements OnAdShowCallback {
    public final OnAdShowCallback delegate;
    public boolean eventFired = false;
    public boolean timedOut = false;

    public TimedAdCallback(final OnAdShowCallback delegate, long timeLimit) {
        this.delegate = delegate;

        // Example: a timeLimit of 5000 ticks about once a second; an onAdShowed at 2.5 s is seen
        // by the tick near 3 s, which cancels the timer before onFinish.
        CountDownTimer countDownTimer = new CountDownTimer(timeLimit, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (eventFired || timedOut) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // onAdShowFailed runs before timedOut is set so that its own guard still lets the
                // failure reach the delegate; swapping these two lines would drop the failure.
                if (!eventFired) {
                    onAdShowFailed();
                    timedOut = true;
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAdShowed(AdInfo adInfo) {
        eventFired = true;
        if (delegate != null && !timedOut) {
            delegate.onAdShowed(adInfo);
        }
    }

    @Override
    public void onAdShowFailed() {
        eventFired = true;
        if (delegate != null && !timedOut) {
            delegate.onAdShowFailed();
        }
    }

    @Override
    public void onAdClicked(AdInfo adInfo) {
        eventFired = true;
        if (delegate != null && !timedOut) {
            delegate.onAdClicked(adInfo);
        }
    }

    @Override
    public void onAdClosed(AdInfo adInfo) {
        eventFired = true;
        if (delegate != null && !timedOut) {
            delegate.onAdClosed(adInfo);
        }
    }
}
