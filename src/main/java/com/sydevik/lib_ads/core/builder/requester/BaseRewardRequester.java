package com.sydevik.lib_ads.core.builder.requester;

import android.content.Context;

import com.sydevik.lib_ads.core.builder.IRequestProxy;

public class BaseRewardRequester extends BaseAdRequester implements IRewardRequester {
    /**
     * Set once the user has earned the reward of this request.
     */
    public boolean rewarded;

    public BaseRewardRequester(Context context, IRequestProxy requestProxy) {
        super(context, requestProxy);
    }

    public void callbackAdReward() {
        rewarded = true;
    }
}
