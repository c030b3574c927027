/*
 * Extends the basic request with native-ad settings (container, size, self-render descriptor, ad
 * count for preload) and the lifecycle calls pause, resume, destroy and clear.
 */
package com.sydevik.lib_ads.core.builder.requester;

import android.view.ViewGroup;

import com.sydevik.lib_ads.core.callbacks.OnNativeSelfRender;

public interface INativeRequester extends IAdRequester {
    void onPause();

    void onResume();

    void destroy();

    void clear();

    void preload(int maxAdsNum);

    INativeRequester into(ViewGroup container);

    INativeRequester size(int width, int height);

    INativeRequester onNativeSelfRender(OnNativeSelfRender selfRender);
}
