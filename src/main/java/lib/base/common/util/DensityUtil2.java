package lib.base.common.util;

import android.content.res.Resources;

/**
 * dp to px with the system display metrics, so no Context is needed (usable in static
 * initialisers).
 */
public class DensityUtil2 {

    public static float dp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp(dp) + 0.5F);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
