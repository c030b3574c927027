package com.sydevik.lib_ads.core.builder.requester;

import android.view.ViewGroup;

/**
 * A banner request: the container it lands in and its size.
 */
public interface IBannerRequester extends IAdRequester {

    IBannerRequester into(ViewGroup container);

    IBannerRequester size(int width, int height);
}
