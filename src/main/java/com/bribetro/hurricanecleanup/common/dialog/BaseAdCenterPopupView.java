package com.bribetro.hurricanecleanup.common.dialog;

import app.ads.AdManager;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Centre popup with a slot for a native ad, filled when the popup is created if isShowAd() allows.
 */
public abstract class BaseAdCenterPopupView extends CenterPopupView {

    public BaseAdCenterPopupView(@NonNull Context context) {
        super(context);
    }

    public abstract FrameLayout getAdContainer();

    public boolean isShowAd() {
        return true;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (isShowAd() && getContext() instanceof Activity) {
            AdManager.showNativeAdDefault((Activity) getContext(), getAdContainer(), null);
        }
    }
}
