/*
 * Static slot holding one shared splash-eye ad object, readable from anywhere.
 */
package app.splash.topon;

import com.anythink.splashad.api.IATSplashEyeAd;

public class SplashEyeHolder {
    public static IATSplashEyeAd splashEye;
}
