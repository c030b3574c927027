package app.base.notice.helper;

import com.blankj.utilcode.util.NotificationUtils;
import com.telverix.games.lib_pops.config.PopupConfigCenter;

/**
 * Removes posted notices and switches notice popups on or off.
 */
public class NoticeHelper {

    public static void cancelNotice(String tag, int id) {
        NotificationUtils.cancel(tag, id);
    }

    /**
     * The popup library's local switch: while off, no popup strategy is granted, so no notice is
     * raised.
     */
    public static void setNoticeEnabled(boolean enabled) {
        PopupConfigCenter.getInstance().setPopupEnable(enabled);
    }
}
