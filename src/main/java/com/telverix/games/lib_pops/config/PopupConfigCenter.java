/*
 * Loads the decrypted popup configuration and decides, for each event, which popup strategy may be
 * shown. init or setPopupConfig loads a PopupConfig and sets the SPUtils store that every counter
 * method uses; init tries a caller-supplied string first, then an asset file. requestPopupStrategy
 * walks the strategies in config order and matches the event type. It then checks the strategy's
 * daily cap, minimum time gap and minimum event count, all kept in SPUtils keys per strategy id.
 * The daily count and last show time advance only through incrementTodayPopupCount, so the caller
 * must call it after a popup is shown.
 */
package com.telverix.games.lib_pops.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telverix.games.lib_pops.utils.Encryptor;
import com.telverix.games.lib_pops.utils.Logger;
import com.telverix.games.lib_pops.utils.SPUtils;
import com.telverix.games.lib_pops.utils.TimeUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * FileName: PopupConfigCenter
 */
public class PopupConfigCenter {

    private static PopupConfigCenter instance;
    /**
     * Local switch, combined in isPopupEnable with the config's popup_enable; it defaults to on.
     */
    private boolean isPopupEnable = true;

    /**
     * Sdk popups stay off until setSdkPopupEnable(true) is called, whatever the config says.
     */
    private boolean isSdkPopupEnable = false;

    /**
     * Minimum gap in ms between successful requests for the same event type, and the home interval
     * used when no config is loaded.
     */
    private static final int EVENT_INTERVAL_TIME = 5 * 1000;

    private SPUtils spUtils;

    private Map<String, PopupConfig.PopupStrategy> popupStrategyMap = new HashMap<>();
    /**
     * Time of the last successful request per event type; it is held in memory only, so the
     * throttle starts over with a new process.
     */
    private Map<EventType, Long> requestEventTimeMap = new HashMap<>();

    private PopupConfig cloudConfig;
    /**
     * Last config string handed to parseConfig, still encrypted; it is set even when parsing
     * fails.
     */
    private String mCrypCfg;

    private PopupConfigCenter() {
    }

    public static PopupConfigCenter getInstance() {
        if (instance == null) {
            synchronized (PopupConfigCenter.class) {
                if (instance == null) {
                    instance = new PopupConfigCenter();
                }
            }
        }
        return instance;
    }

    private static String getSecurityKey() {
        // The first five bytes are XOR-masked with the last one
        byte[] encodeStr = new byte[6];
        encodeStr[0] = 0x00;
        encodeStr[1] = 0x00;
        encodeStr[2] = 0x00;
        encodeStr[3] = 0x00;
        encodeStr[4] = 0x00;
        encodeStr[5] = 0x00;
        // Index 5 is processed last, so the first five bytes are all masked with its original
        // value before it is XORed itself.
        for (int i = 0; i < 6; i++) {
            encodeStr[i] = (byte) (encodeStr[5] ^ encodeStr[i]);
        }

        return new String(encodeStr, 0, 5);
    }

    public String getCrypCfg() {
        return mCrypCfg;
    }

    /**
     * @param cfg     从云配置读取到的配置，优先使用，且使用它
     */
    public boolean init(Context context, String cfg) {
        boolean succ = false;
        spUtils = SPUtils.getinstance();

        // A non-empty cfg is tried first; the bundled asset is read only if cfg is missing or
        // fails to parse.
        if (!TextUtils.isEmpty(cfg)) {
            succ = parseConfig(context, cfg);
        }

        if (!succ) {
            // The asset name includes the package, e.g. pops-com.example.app.dat.
            String path = String.format("pops-%s.dat", context.getPackageName());
            try (InputStreamReader in = new InputStreamReader(context.getAssets().open(path));
                 BufferedReader br = new BufferedReader(in)) {
                StringBuffer buffer = new StringBuffer("");
                String line = "";

                // readLine drops line breaks, so the ciphertext is rebuilt as one unbroken string.
                while ((line = br.readLine()) != null) {
                    buffer.append(line);
                }
                cfg = buffer.toString();

                succ = parseConfig(context, cfg);
            } catch (IOException e) {
                e.printStackTrace();
                Logger.e("pars assets cfg failed：",e);
            }
        }
        // Runs even when both sources fail; if no strategies are loaded, the previous map is kept.
        parsePopupStrategies();
        return succ;

    }

    private boolean parseConfig(Context context, String cfg) {
        // Stored before decrypting, so getCrypCfg reflects the last attempt, successful or not.
        mCrypCfg = cfg;
        String version = "2021";
        try {
            cfg = parseConfig(context, cfg, version);
            Logger.i("配置：" + cfg);
            Gson gson = new Gson();
            cloudConfig = gson.fromJson(cfg, new TypeToken<PopupConfig>() {
            }.getType());
        } catch (RuntimeException e) {
            // Decryption or JSON errors that surface as runtime exceptions mark this source as
            // failed, so init can fall back to the asset.
            Logger.e("parse cfg failed：", e);
            return false;
        }
        // Gson yields null for empty input, which also counts as failure.
        return cloudConfig != null;
    }

    public static String parseConfig(Context context, String cfg, String version) {
        // An empty version falls back to the same default that the instance parseConfig passes.
        if (TextUtils.isEmpty(version)) {
            version = "2021";
        }
        // The md5 result must be at least 32 characters; its first and second 16-character halves
        // are passed to decryptEx as key1 and key2.
        String key = Encryptor.md5(context.getPackageName() + PopupConfigCenter.getSecurityKey() + version);
        String key1 = key.substring(0, 16);
        String key2 = key.substring(16, 32);

        return Encryptor.decryptEx(key1, key2, cfg);
    }

    private void parsePopupStrategies() {
        if (cloudConfig != null && cloudConfig.getStrategies() != null) {
            // The map is cleared only when new strategies exist; if a strategy id appears twice,
            // the later entry is kept.
            popupStrategyMap.clear();
            for (PopupConfig.PopupStrategy popupStrategy : cloudConfig.getStrategies()) {
                popupStrategyMap.put(popupStrategy.getId(), popupStrategy);
            }
        }
    }

    public int getEventCount(String id) {
        // spUtils is set only by init or setPopupConfig, so every counter method needs one of them
        // to have run first.
        return spUtils.getInt("key_event_recount-" + id, 0);
    }

    public void saveEventCount(String id, int count) {
        spUtils.putIntCommit("key_event_recount-" + id, count);
    }

    public void incrementEventCount(String id) {
        int curCount = getEventCount(id) + 1;
        saveEventCount(id, curCount);
        Logger.d("= Event(" + id + ") recount: " + curCount);
    }

    public long getLastPopupTime(String id) {
        return spUtils.getLong("key_last_popup_time-" + id, 0);
    }

    private void updateLastPopupTime(String id) {
        // Time in ms of the last shown popup, read by isNewDay and by the minimum time gap check.
        spUtils.putLongCommit("key_last_popup_time-" + id, System.currentTimeMillis());

    }

    public void incrementTodayPopupCount(String id) {
        int curCount = getTodayPopupCount(id) + 1;
        saveTodayPopupCount(id, curCount);
        updateLastPopupTime(id);
        Logger.d("Event(" + id + ") day show" + " count = " + curCount);
    }

    public int getTodayPopupCount(String id) {
        return spUtils.getInt("key_popup_count_today-" + id, 0);
    }

    private void saveTodayPopupCount(String id, int count) {
        spUtils.putIntCommit("key_popup_count_today-" + id, count);
    }

    private boolean isNewDay(String id) {
        long lastPopupTime = getLastPopupTime(id);
        // A zero time means the strategy has never been shown, so it counts as a new day and its
        // daily count is reset.
        if (lastPopupTime > 0 && TimeUtils.isToday(lastPopupTime)) {
            return false;
        } else {
            Logger.d("= Is a new day");
            return true;
        }
    }

    public boolean isPopupEnable() {
        // All three must hold; before any config is loaded, this is false.
        return cloudConfig != null && cloudConfig.isPopup_enable() && isPopupEnable;
    }

    public void setPopupEnable(boolean enable) {
        this.isPopupEnable = enable;
    }

    public boolean isSdkPopupEnable() {
        return cloudConfig != null && cloudConfig.isSdkPop_enable() && isSdkPopupEnable;
    }

    public void setSdkPopupEnable(boolean enable) {
        this.isSdkPopupEnable = enable;
    }

    public long getHomeInterval() {
        // home_interval is in seconds, so 10 becomes 10000 ms; without a config, the 5000 ms
        // default applies.
        return cloudConfig != null ? cloudConfig.getHome_interval() * 1000 : EVENT_INTERVAL_TIME;
    }

    public void setPopupConfig(PopupConfig config) {
        if (config != null) {
            // Also sets spUtils, so the counters work when this is used instead of init; a null
            // config changes nothing.
            spUtils = SPUtils.getinstance();
            this.cloudConfig = config;
            parsePopupStrategies();
        }
    }

    public PopupConfig.PopupStrategy requestPopupStrategy(EventType eventType) {
        if (eventType == null) {
            Logger.w("requestPopup failed：null popupEvent");
            return null;
        }
        if (!isPopupEnable()) {
            Logger.w("requestPopup failed：popup disable");
            return null;
        }

        if (cloudConfig.getStrategies() == null ||
                cloudConfig.getStrategies().size() == 0) {
            Logger.w("requestPopup failed：null strategies");
            return null;
        }

        // With no earlier success the time is 0, so the first request always passes this throttle;
        // after a success at t, a request at t+3000 ms is refused.
        long lastTime = requestEventTimeMap.get(eventType) == null ? 0 : requestEventTimeMap.get(eventType);
        if (System.currentTimeMillis() - lastTime < EVENT_INTERVAL_TIME) {
            Logger.w("requestPopup failed：event too frequently");
            return null;
        }

        Logger.d("================================================================================");
        // Strategies are tried in config order, and the first one that passes every check is
        // returned.
        for (PopupConfig.PopupStrategy popupStrategy : cloudConfig.getStrategies()) {
            if (popupStrategy == null) {
                continue;
            }
            EventType hitEvent = EventType.createEventType(popupStrategy.getEvent_type());
            if (eventType == hitEvent) {
                Logger.d("=-----------------------------------------------------");
                Logger.d("= Found matched event(" + popupStrategy.getId() + "): type=" + eventType);
                // The daily count is reset lazily, only when a matching request sees that the last
                // show was on an earlier day.
                if (isNewDay(popupStrategy.getId())) {
                    saveTodayPopupCount(popupStrategy.getId(), 0);
                }
                //优先判断今日品台总展示次数，省略不必要的计算总数
                if (popupStrategy.getMax_daily_show() >= 0
                        && getTodayPopupCount(popupStrategy.getId()) >= popupStrategy.getMax_daily_show()) {
                    // A negative max_daily_show disables the cap; with a max of 3 and 3 shows
                    // today, the strategy is skipped before its event count is raised.
                    Logger.w("= Event(" + popupStrategy.getId() + ")" + " daily show is full: max_cound=" + popupStrategy.getMax_daily_show());
                    continue;
                }
                //然后再累加事件触发总积累
                PopupConfigCenter.getInstance().incrementEventCount(popupStrategy.getId());
                // The event count was already raised, so requests refused here or below still
                // count toward min_count_interval. min_time_interval is in seconds: 30 refuses a
                // show if the last one was under 30000 ms ago.
                if (popupStrategy.getMin_time_interval() > 0) {
                    if (System.currentTimeMillis() - getLastPopupTime(popupStrategy.getId()) < popupStrategy.getMin_time_interval() * 1000) {
                        Logger.w("= Event(" + popupStrategy.getId() + ")" + " show is too fast: time_interval=" + popupStrategy.getMin_time_interval());
                        continue;
                    }
                }

                if (popupStrategy.getMin_count_interval() > 0) {
                    // With min_count_interval 5 and no other refusals, the first four matching
                    // requests are refused and the fifth passes; requests skipped by the daily cap
                    // are not counted.
                    if (getEventCount(popupStrategy.getId()) < popupStrategy.getMin_count_interval()) {
                        Logger.w("= Event(" + popupStrategy.getId() + ")" + "count is not match: " + getEventCount(popupStrategy.getId()) + "<" + popupStrategy.getMin_count_interval());
                        continue;
                    }
                }

                // An unsupported popup type skips the strategy, although its event count was
                // already raised.
                PopupType popupType = PopupType.createPopupType(popupStrategy.getPopup_types());
                if (popupType == null) {
                    Logger.d("= PopupType(" + popupStrategy.getPopup_types() + ")" + " not support");
                    continue;
                }
                Logger.d("=-----------------------------------------------------");
                Logger.i(" Request success：" + popupStrategy.getId());
                Logger.d("================================================================================");
                // Only a success starts the 5 s throttle for this event type.
                requestEventTimeMap.put(eventType, System.currentTimeMillis());
                return popupStrategy;
            }
        }

        // Also reached when strategies matched but every one was refused.
        Logger.d("= No matched event: type=" + eventType);
        Logger.d("================================================================================");
        return null;
    }
}
