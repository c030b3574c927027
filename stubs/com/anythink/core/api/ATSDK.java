// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

/**
 * Start of the SDK: keeps the app's id, key and channels.
 */
public class ATSDK {
    private static String appId;
    private static String appKey;
    private static String channel;
    private static String subChannel;
    private static boolean logDebug;

    public static void init(Context context, String id, String key) {
        appId = id;
        appKey = key;
        if (logDebug) Log.d("ATSDK", "init appId=" + appId);
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setSubChannel(String value) {
        subChannel = value;
    }

    public static void setNetworkLogDebug(boolean debug) {
        logDebug = debug;
    }
}
