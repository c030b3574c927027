/*
 * Contract for one ad request: set the load and show listeners and a scenario in a chain, then
 * call preload or requestAdshow.
 */
package com.sydevik.lib_ads.core.builder.requester;

import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;

public interface IAdRequester {

    void preload();

    void requestAdshow();

    IAdRequester adLoadListener(OnAdLoadCallback callback);

    IAdRequester adShowListener(OnAdShowCallback callback);

    IAdRequester scenario(String scene);
}
