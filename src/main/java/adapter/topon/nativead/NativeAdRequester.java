/*
 * Holds the SDK native ad and the view it is bound to, and forwards clear, destroy and
 * pause/resume to the ad; each call is skipped while nativeAd is null.
 */
package adapter.topon.nativead;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.sydevik.lib_ads.core.builder.IRequestProxy;
import com.sydevik.lib_ads.core.builder.requester.BaseNativeAdRequester;

import java.util.Objects;

/**
 * Native Ad request
 */
public class NativeAdRequester extends BaseNativeAdRequester {

    public NativeAd nativeAd;
    public ATNativeAdView adView;

    public NativeAdRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }


    @Override
    public void clear() {
        // Clearing needs both the ad and the view it was bound to; if either is missing, nothing
        // happens.
        if (nativeAd != null && adView != null) {
            nativeAd.clear(adView);
        }
    }

    @Override
    public void destroy() {

        if (nativeAd != null) {
            nativeAd.destory();
        }
    }

    @Override
    public void onPause() {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void onResume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void requestAdshow() {
        // Fails fast with a NullPointerException when no container has been set, before any
        // base-class show logic runs.
        Objects.requireNonNull(adContainer,
                "Ad container is null, please first call 'INativeRequester.into(adContainer)' before request Ad to show");
        super.requestAdshow();
    }

}
