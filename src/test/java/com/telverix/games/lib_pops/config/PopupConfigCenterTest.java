/*
 * Checks the strategy gating of PopupConfigCenter through its shared instance. A string that is
 * not a config must make init return false. A five-strategy config decoded with Gson is then
 * queried by event type. Each strategy isolates one rule (daily cap, time interval, trigger-count
 * interval, global switch), so each refusal points at that rule. Counts and the switch persist on
 * the instance between calls, so the order of increments and requests decides the results.
 */
package com.telverix.games.lib_pops.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PopupConfigCenterTest {

    /**
     * full and open differ only in their daily cap, 1 against 2, so the same single increment
     * refuses one and grants the other. recent, count and switch each carry one other rule.
     */
    private static final String CONFIG = "{\"popup_enable\":true,\"strategies\":["
            + "{\"id\":\"full\",\"event_type\":\"e_full\",\"max_daily_show\":1,\"popup_types\":\"FUNC_CLEAN\"},"
            + "{\"id\":\"open\",\"event_type\":\"e_open\",\"max_daily_show\":2,\"popup_types\":\"FUNC_CLEAN\"},"
            + "{\"id\":\"recent\",\"event_type\":\"e_recent\",\"max_daily_show\":-1,\"min_time_interval\":60,\"popup_types\":\"FUNC_COOL\"},"
            + "{\"id\":\"count\",\"event_type\":\"e_count\",\"max_daily_show\":-1,\"min_count_interval\":2,\"popup_types\":\"FUNC_RAM_BOOST\"},"
            + "{\"id\":\"switch\",\"event_type\":\"e_switch\",\"max_daily_show\":-1,\"popup_types\":\"FUNC_RANDOM\"}]}";

    @Test
    public void aCloudConfigThatDoesNotDecodeFallsBackInsteadOfThrowing() {
        assertFalse(PopupConfigCenter.getInstance().init(RuntimeEnvironment.getApplication(), "not a config"));
    }

    @Test
    public void strategyRulesGrantAndRefuseAsConfigured() {
        PopupConfigCenter center = PopupConfigCenter.getInstance();
        center.setPopupConfig(new Gson().fromJson(CONFIG, PopupConfig.class));
        // Enabled explicitly so the grants below do not depend on any earlier state of the
        // instance.
        center.setPopupEnable(true);

        // daily cap: one shown today fills a cap of 1 but not a cap of 2
        center.incrementTodayPopupCount("full");
        center.incrementTodayPopupCount("open");
        assertNull(center.requestPopupStrategy(EventType.createEventType("e_full")));
        assertEquals("open", center.requestPopupStrategy(EventType.createEventType("e_open")).getId());

        // interval: shown a moment ago, 60 s not yet passed
        center.incrementTodayPopupCount("recent");
        assertNull(center.requestPopupStrategy(EventType.createEventType("e_recent")));

        // trigger count: the second trigger reaches min_count_interval 2
        EventType countEvent = EventType.createEventType("e_count");
        assertNull(center.requestPopupStrategy(countEvent));
        assertEquals("count", center.requestPopupStrategy(countEvent).getId());

        // switch off: nothing is granted until it is on again
        EventType switchEvent = EventType.createEventType("e_switch");
        center.setPopupEnable(false);
        assertNull(center.requestPopupStrategy(switchEvent));
        center.setPopupEnable(true);
        assertEquals("switch", center.requestPopupStrategy(switchEvent).getId());
    }
}
