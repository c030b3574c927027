package com.telverix.games.lib_pops.ads;

public interface OnAdRequestCallback {

    void onAdLoaded();

    void onAdShow();

    void onAdFinish();

    void onAdError();
}
