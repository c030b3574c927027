package com.sydevik.lib_ads.core.callbacks;

/**
 * What the ad network tells about a shown ad, handed to the show listener.
 */
public class AdInfo {
    public double ecpm;
}
