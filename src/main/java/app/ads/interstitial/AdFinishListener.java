package app.ads.interstitial;

/**
 * Ad display listener.
 */
public interface AdFinishListener {
    /**
     * Called when the display of the current ad has finished.
     */
    void onAdFinish();
}
