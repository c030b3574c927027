package app.cleaner.common.popup;

import android.content.Context;

import app.main.common.support.log.AdLog;

import com.telverix.games.lib_pops.config.EventType;
import com.telverix.games.lib_pops.config.PopupType;

/**
 * Shows the popups that are not function notifications. Every PopupType the library knows is a
 * function notification (handled by NotificationHelper), so there is none to show here.
 */
public class PopupHelper {
    public static final String TAG = "PopupHelper";

    public static void showPopup(Context context, PopupType popupType, EventType eventType) {
        AdLog.warn(TAG, "showPopup()==>no popup for type=" + popupType + " event=" + eventType);
    }
}
