package com.sydevik.lib_ads.core.builder.requester;

public interface IInterstitialRequester extends IAdRequester {
}
