package com.sydevik.lib_ads.core.builder.requester;

public interface IRewardRequester extends IAdRequester {
}
