// Stand-in for XPopup (not served here): the options of one popup.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether confirming in a dialog also dismisses it. */
    public boolean autoDismiss = true;
    /** Maximum width of the popup's content in pixels; 0 leaves it to the popup. */
    public int maxWidth = 0;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
}
