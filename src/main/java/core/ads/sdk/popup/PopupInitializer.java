package core.ads.sdk.popup;

import app.ads.AdsExtProxyImpl;
import app.remoteconfig.RemoteConfigManager;

import com.bribetro.hurricanecleanup.App;
import com.bribetro.hurricanecleanup.splash.SplashActivity;
import com.telverix.games.lib_pops.PopLibManager;
import com.telverix.games.lib_pops.config.PopupConfigCenter;

/**
 * Sets up the popup library once per process: its rules, its ad bridge and the screen the
 * desktop widget opens.
 */
public class PopupInitializer {
    private static boolean sInitialized = false;

    public static synchronized void initIfNeeded(App app) {
        if (sInitialized) {
            return;
        }
        sInitialized = true;
        // The popup rules as the remote config serves them; without them the library falls back
        // to its bundled file.
        PopupConfigCenter.getInstance().init(app, RemoteConfigManager.getInstance().getTwEnCfg2().getOriginalText());
        PopLibManager.getInstance().setAdsExtProxy(new AdsExtProxyImpl());
        PopLibManager.getInstance().setAppWidgetStartActivity(SplashActivity.class);
    }
}
