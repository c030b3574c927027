package com.sydevik.lib_ads.core.builder.requester;

import android.content.Context;

import com.sydevik.lib_ads.core.builder.IRequestProxy;

public class BaseInterstitialRequester extends BaseAdRequester implements IInterstitialRequester {

    public BaseInterstitialRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }
}
