package com.telverix.games.lib_pops;

import com.telverix.games.lib_pops.ads.AdsExtProxy;

/**
 * Holds what the app hands the popup library at start: its ad bridge and the activity the
 * desktop widget opens.
 */
public class PopLibManager {
    private static volatile PopLibManager instance;

    private AdsExtProxy adsExtProxy;
    private Class<?> appWidgetStartActivity;

    private PopLibManager() {
    }

    public static PopLibManager getInstance() {
        if (instance == null) {
            synchronized (PopLibManager.class) {
                if (instance == null) {
                    instance = new PopLibManager();
                }
            }
        }
        return instance;
    }

    public AdsExtProxy getAdsExtProxy() {
        return adsExtProxy;
    }

    public void setAdsExtProxy(AdsExtProxy adsExtProxy) {
        this.adsExtProxy = adsExtProxy;
    }

    /**
     * Null until set; the desktop widget then gets no click target.
     */
    public Class<?> getAppWidgetStartActivity() {
        return appWidgetStartActivity;
    }

    public void setAppWidgetStartActivity(Class<?> appWidgetStartActivity) {
        this.appWidgetStartActivity = appWidgetStartActivity;
    }
}
