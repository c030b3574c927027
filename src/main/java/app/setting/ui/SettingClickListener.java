/*
 * Callbacks a settings row sends: switch toggles also pass the switch view, plain taps do not.
 */
package app.setting.ui;

import android.widget.Switch;

public interface SettingClickListener {
    void onSwitchChanged(SettingInfo settingInfo, int position, boolean checked, Switch settingItemSwitch);
    void onItemClick(SettingInfo settingInfo, int position);
}
