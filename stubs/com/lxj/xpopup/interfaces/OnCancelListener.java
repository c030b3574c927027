// Stand-in for XPopup (not served here): told when the user cancels a dialog.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
