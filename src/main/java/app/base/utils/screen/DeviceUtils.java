package app.base.utils.screen;

import android.content.res.Resources;

public class DeviceUtils {

    /**
     * Width of the screen in pixels; needs no Context, so it also works in static initialisers.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
