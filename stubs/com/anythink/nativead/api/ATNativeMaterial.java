// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.view.View;

/**
 * The material of a blank placeholder ad: no texts, no images, no media.
 */
public class ATNativeMaterial {

    public String getTitle() {
        return null;
    }

    public String getDescriptionText() {
        return null;
    }

    public String getCallToActionText() {
        return null;
    }

    public String getVideoUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return null;
    }

    public View getAdMediaView(Object... params) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }
}
