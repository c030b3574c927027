// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The frame a native ad is rendered into.
 */
public class ATNativeAdView extends FrameLayout {

    public ATNativeAdView(Context context) {
        super(context);
    }
}
