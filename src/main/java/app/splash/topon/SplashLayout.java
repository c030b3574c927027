/*
 * Computes a splash size from the screen and records where a splash view sits on screen, through
 * one lazily created shared instance.
 */
package app.splash.topon;

import android.content.Context;
import android.view.View;

import com.sydevik.lib_ads.core.utils.PxUtils;

public class SplashLayout {
    public static SplashLayout instance;
    /**
     * Set to 30% of the shorter screen side, rounded; for example, a 1080x2340 px screen gives
     * round(1080 * 0.3) = 324.
     */
    public int splashSize;
    public int[] location = new int[2];

    public SplashLayout(Context context) {
        float ratio = 0.3f;

        int heightPx = PxUtils.getDeviceHeightInPixel(context);
        int widthPx = PxUtils.getDeviceWidthInPixel(context);

        int minPx = Math.min(heightPx, widthPx);

        splashSize = Math.round(minPx * ratio);
        int widthSplash = splashSize;
        int heightSplash = Math.round(widthSplash * 16/9);

        int topMargin = 6;
        int bottomMargin = 100;

        topMargin = PxUtils.dpToPx(context, topMargin);
        bottomMargin = PxUtils.dpToPx(context, bottomMargin);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; the context passed on
     * later calls is not used.
     */
    public static synchronized SplashLayout getInstance(Context context) {
        if (instance == null) {
            instance = new SplashLayout(context);
        }
        return instance;
    }

    public void measureViewBounds(View splashView, View bottomEdgeView) {
        // Fills location with the view's x at index 0 and y at index 1, in screen pixels.
        splashView.getLocationOnScreen(location);
        int splashViewWidth = splashView.getWidth();
        int splashViewHeight = splashView.getHeight();
        int bottomEdgeViewWidth = bottomEdgeView.getWidth();
        int bottomEdgeViewHeight = bottomEdgeView.getHeight();

    }
}
