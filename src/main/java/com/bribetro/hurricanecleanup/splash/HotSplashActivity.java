/*
 * Shows a splash ad full-screen in the layout's ad container as soon as the screen is created, and
 * closes the screen when the ad manager reports the ad has finished.
 */
package com.bribetro.hurricanecleanup.splash;

import app.ads.interstitial.AdFinishListener;
import app.ads.AdManager;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;

/**
 * 热启动展示开屏广告的界面
 */
public class HotSplashActivity extends BaseActivity {

    private FrameLayout mAdContainer;

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_hot_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化基础控件
        mAdContainer = findViewById(R.id.flSplashAdContainer);

        //展示开屏广告
        showSplashAd();
    }

    /**
     * 展示开屏广告
     */
    private void showSplashAd() {
        AdManager.showSplash(getThisActivity(), mAdContainer, new AdFinishListener() {
            @Override
            public void onAdFinish() {
                // Closing here is what ends this screen once the ad is done; without it the empty
                // container would stay on screen.
                finish();
            }
        });
    }

}
