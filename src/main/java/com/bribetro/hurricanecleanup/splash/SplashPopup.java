/*
 * A popup that, before each show, loads a native ad into its container and starts a 5-second
 * countdown. When the countdown ends, the countdown text is replaced by close and skip controls,
 * and the close icon becomes clickable. Clicking the ad or the close icon dismisses the popup.
 * Dismissal cancels the countdown and runs the runnable passed to the constructor, which is how
 * the caller learns the popup is done.
 */
package com.bribetro.hurricanecleanup.splash;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.bribetro.hurricanecleanup.R;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;

@SuppressLint("ViewConstructor")
public class SplashPopup extends BasePopupView {
    /**
     * Total countdown time; the close controls appear only after it runs out.
     */
    private static final long COUNTDOWN_MILLIS = 5000L;

    /**
     * Tick spacing for the countdown text, so the digit is refreshed twice a second.
     */
    private static final long COUNTDOWN_INTERVAL = 500L;

    /**
     * Run on every dismissal after the timer is cancelled. It may be null.
     */
    private final Runnable mFinishRunnable;

    /**
     * The countdown of the current show, cancelled when the popup is dismissed.
     */
    private CountDownTimer countDownTimer;

    public SplashPopup(@NonNull Context context, Runnable finishRunnable) {
        super(context);

        mFinishRunnable = finishRunnable;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.popup_splash;
    }

    @Override
    public void beforeShow() {
        super.beforeShow();

        final FrameLayout flPopupContainer = findViewById(R.id.flPopupContainer);
        // The container's current width and height at beforeShow are passed as the ad size.
        AdManager.showNativeAd2((Activity) getContext(), flPopupContainer, flPopupContainer.getWidth(), flPopupContainer.getHeight(), new OnAdShowCallback() {
            @Override
            public void onAdShowed(AdInfo adInfo) {

            }

            @Override
            public void onAdShowFailed() {

            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                // Clicking the ad dismisses the popup, which runs onDismiss and so the finish
                // runnable.
                dismiss();
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {

            }
        });

        final View viewCloseSplash = findViewById(R.id.viewCloseSplash);
        final View ivCloseSplash = findViewById(R.id.ivCloseSplash);
        final TextView tvSkipAd = findViewById(R.id.tvSkipAd);
        final View tvRightCorner = findViewById(R.id.tvRightCorner);
        final TextView tvCountdown = findViewById(R.id.viewCountdown);
        //开启5000ms的计时
        countDownTimer = new CountDownTimer(COUNTDOWN_MILLIS, COUNTDOWN_INTERVAL) {
            private void onCloseClick(View v) {
                dismiss();
            }

            // Truncating division plus one turns the remaining time into the digit shown: 4999 ms
            // gives 5, 1200 ms gives 2 and 400 ms gives 1.
            @Override
            public void onTick(long millisUntilFinished) {
                //显示倒计时展示
                tvCountdown.setText(String.valueOf((int) (millisUntilFinished / 1000L + 1)));
            }

            @Override
            public void onFinish() {
                // The close icon gets its click listener only here, so it cannot dismiss the popup
                // before the countdown ends.
                viewCloseSplash.setVisibility(View.INVISIBLE);
                ivCloseSplash.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.GONE);
                tvSkipAd.setVisibility(View.VISIBLE);
                tvRightCorner.setVisibility(View.VISIBLE);
                ivCloseSplash.setOnClickListener(v -> onCloseClick(v));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Null when the popup is dismissed before beforeShow has run.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }

        // Runs after the timer is cancelled, so no countdown callback touches the views once the
        // caller continues.
        if (null != mFinishRunnable) {
            mFinishRunnable.run();
        }
    }
}
