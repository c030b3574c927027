package com.sydevik.lib_ads.core.builder;

/**
 * What a requester calls back on the builder that made it.
 */
public interface IRequestProxy<K> {

    String getPlacementId();

    void preload(K requester);

    void requestAdshow(K requester);
}
