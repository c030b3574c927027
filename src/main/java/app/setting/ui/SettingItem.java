/*
 * Wraps a SettingInfo with the view type that selects its provider; both factories build type 0,
 * which NormalProvider handles, and differ only in whether the row has a switch.
 */
package app.setting.ui;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SettingItem implements MultiItemEntity {
    public SettingInfo setting;
    public int itemType;

    public SettingItem(int type, SettingInfo setting) {
        this.itemType = type;
        this.setting = setting;
    }


    public static SettingItem createItem(int id, String title, String content, String rightContent, boolean showNext) {
        // No icons, always enabled, unchecked and without a switch.
        SettingInfo settingInfo = new SettingInfo(id, true, 0, title, content, rightContent, false, false, 0, showNext);
        return new SettingItem(0, settingInfo);
    }


    public static SettingItem createSwitchItem(int id, String title, String content, String rightContent, boolean checked, boolean enable) {
        // Switch rows never show the next arrow.
        SettingInfo settingInfo = new SettingInfo(id, enable, 0, title, content, rightContent, true, checked, 0, false);
        return new SettingItem(0, settingInfo);
    }

    public SettingInfo getSetting() {
        return setting;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
