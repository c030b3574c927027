/*
 * Typed getters and setters over one named MMKV store. Each pairs a fixed string key with a
 * default that is used when the key is absent: false for flags, 0 for numbers, and "{}" for the
 * alive tick info, which is stored as JSON through JsonUtils. getBoolean, getLong, putBoolean and
 * putLong take caller keys, so they share keys with the named methods, as setFirstLaunchTime and
 * getFirstLaunchTime do through putLong and getLong.
 */
package app.ui.widget.prefs;

import app.common.util.json.JsonUtils;

import android.text.TextUtils;

import com.bribetro.hurricanecleanup.common.timer.AliveRunningTimerTickInfo;
import com.tencent.mmkv.MMKV;

public class Prefs {

    public static boolean isAutoCleanedInFirstLaunch() {
        return getMmkv().decodeBool("AUTO_CLEANED_IN_FIRST_LAUNCH", false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().decodeBool(key, defaultValue);
    }

    /**
     * Every accessor calls this and asks MMKV for the same instance by ID each time, so MMKV must
     * be initialized before the first call.
     */
    public static MMKV getMmkv() {
        return MMKV.mmkvWithID("APP_DEFAULT", 2);
    }

    /**
     * Reads 0 when no launch time has been saved yet.
     */
    public static long getFirstLaunchTime() {
        return getLong("FIRST_LAUNCH_TIME");
    }

    public static boolean isIconHidden() {
        return getMmkv().decodeBool("HIDE_ICON_CFG", false);
    }

    public static AliveRunningTimerTickInfo getLastAliveTickInfo() {
        // A missing key yields "{}", which is not empty and goes to JsonUtils.fromJson, so null
        // comes back only when an empty string was stored.
        String lastTickString = getMmkv().decodeString("LAST_ALIVE_TIMER_TICK_INFO", "{}");
        return !TextUtils.isEmpty(lastTickString) ? JsonUtils.fromJson(lastTickString, AliveRunningTimerTickInfo.class) : null;
    }

    public static long getLong(String key) {
        return getMmkv().decodeLong(key, 0);
    }

    public static int getMainProgress() {
        return getMmkv().decodeInt("MAIN_CURR_PROGRESS", 0);
    }

    public static int getTyType() {
        return getMmkv().decodeInt("TY_TYPE", 0);
    }

    public static boolean isPrivacyAgreed() {
        return getMmkv().decodeBool("INTERNAL_IsAgreePrivacy", false);
    }

    public static boolean isShowWidget() {
        return getMmkv().decodeBool("IS_SHOW_WIDGET", false);
    }

    public static void putLong(String key, long value) {
        getMmkv().encode(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    public static void setPrivacyAgreed(boolean agree) {
        getMmkv().encode("INTERNAL_IsAgreePrivacy", agree);
    }

    public static void setAttributeFrom(String attributeFrom) {
        getMmkv().encode("ATTRIBUTE_FROM", attributeFrom);
    }

    public static void setAutoCleanedInFirstLaunch(boolean autoCleanedInFirstLaunch) {
        getMmkv().encode("AUTO_CLEANED_IN_FIRST_LAUNCH", autoCleanedInFirstLaunch);
    }

    public static void setFirstLaunchTime(long firstLaunchTime) {
        putLong("FIRST_LAUNCH_TIME", firstLaunchTime);
    }

    public static void setIconHidden(boolean iconHidden) {
        getMmkv().encode("HIDE_ICON_CFG", iconHidden);
    }

    public static void setLastAliveTickInfo(AliveRunningTimerTickInfo aliveRunningTimerTickInfo) {
        // A null argument stores "{}" instead of removing the key, so reading it back takes the
        // same path as a missing key.
        getMmkv().encode("LAST_ALIVE_TIMER_TICK_INFO", aliveRunningTimerTickInfo != null ? JsonUtils.toJson(aliveRunningTimerTickInfo) : "{}");
    }

    public static void setMainProgress(int progress) {
        getMmkv().encode("MAIN_CURR_PROGRESS", progress);
    }

    public static void setShowWidget(boolean isShowWidget) {
        getMmkv().encode("IS_SHOW_WIDGET", isShowWidget);
    }

    public static void setTyType(int type) {
        getMmkv().encode("TY_TYPE", type);
    }
}
