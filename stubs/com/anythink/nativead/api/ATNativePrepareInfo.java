// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

/**
 * The views of a self-rendered ad that the ad reacts to.
 */
public class ATNativePrepareInfo {
    View closeView;
    List<View> clickViewList;

    public void setTitleView(View view) {
    }

    public void setDescView(View view) {
    }

    public void setCtaView(View view) {
    }

    public void setMainImageView(View view) {
    }

    public void setIconView(View view) {
    }

    public void setAdFromView(View view) {
    }

    public void setAdLogoView(View view) {
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams layoutParams) {
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }
}
