package com.telverix.games.lib_pops.config;

import java.util.List;

/**
 * Popup configuration as parsed by Gson. Field names are the config's keys; intervals are in
 * seconds.
 */
public class PopupConfig {
    private boolean popup_enable;
    private boolean sdkPop_enable;
    private long home_interval;
    private List<PopupStrategy> strategies;

    public boolean isPopup_enable() {
        return popup_enable;
    }

    public boolean isSdkPop_enable() {
        return sdkPop_enable;
    }

    public long getHome_interval() {
        return home_interval;
    }

    public List<PopupStrategy> getStrategies() {
        return strategies;
    }

    /**
     * One rule: which event it answers, how often it may show and which popup it shows. A
     * negative max_daily_show means no daily cap.
     */
    public static class PopupStrategy {
        private String id;
        private String event_type;
        private int max_daily_show;
        private long min_time_interval;
        private int min_count_interval;
        private String popup_types;

        public String getId() {
            return id;
        }

        public String getEvent_type() {
            return event_type;
        }

        public int getMax_daily_show() {
            return max_daily_show;
        }

        public long getMin_time_interval() {
            return min_time_interval;
        }

        public int getMin_count_interval() {
            return min_count_interval;
        }

        public String getPopup_types() {
            return popup_types;
        }
    }
}
