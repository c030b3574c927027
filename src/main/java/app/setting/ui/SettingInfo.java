/*
 * Mutable data for one settings row: what it shows (icon, title, content, right text, sub-icon,
 * next arrow), whether it has a switch, the switch state, and whether the row is enabled.
 */
package app.setting.ui;

public class SettingInfo {
    /**
     * Caller-chosen key that SettingPage matches when updating checked or enabled state;
     * uniqueness is not enforced.
     */
    public int id;
    public boolean enabled;
    /**
     * Drawable resource id; SettingItemView hides the icon when this is 0 or less.
     */
    public int iconRes;
    public String title;
    /**
     * Rendered as HTML by SettingItemView; null or empty hides the bottom text.
     */
    public String content;
    public String rightText;
    public boolean hasSwitch;
    public boolean checked;
    public int subIconRes;
    public boolean showNext;

    public SettingInfo(int id, boolean enabled, int iconRes, String title, String content, String rightText, boolean hasSwitch, boolean checked, int subIconRes, boolean showNext) {
        this.id = id;
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.rightText = rightText;
        this.hasSwitch = hasSwitch;
        this.checked = checked;
        this.subIconRes = subIconRes;
        this.showNext = showNext;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getSubIconRes() {
        return subIconRes;
    }


    public String getRightText() {
        return rightText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowNext() {
        return showNext;
    }

    public boolean hasSwitch() {
        return hasSwitch;
    }


    /**
     * The view and SettingPage change rows only through these two setters.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
