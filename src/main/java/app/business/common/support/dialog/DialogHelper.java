/*
 * Builds a custom two-button popup and hands it to XPopup to display over the given activity, so
 * callers pass the texts and both listeners in a single call.
 */
package app.business.common.support.dialog;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import android.app.Activity;

import com.bribetro.hurricanecleanup.common.dialog.TwoBtnConfirmPopupView;
import com.lxj.xpopup.XPopup;

public class DialogHelper {

    /**
     * Shows a two-button confirm popup over the activity; each button runs its listener, then the
     * popup closes.
     */
    public static void showConfirmDialog(Activity activity, String title, String content,
                                         String cancelText, OnCancelListener cancelListener,
                                         String confirmText, OnConfirmListener confirmListener) {
        // setListener takes the confirm listener first and the cancel listener second, which is
        // the reverse of this method's parameter order.
        TwoBtnConfirmPopupView popupView = new TwoBtnConfirmPopupView(activity)
                .setTitleContent(title, content, null, null)
                .setCancelText(cancelText)
                .setConfirmText(confirmText)
                .setListener(confirmListener, cancelListener);
        // Each call makes a new builder and popup, and no reference is kept, so nothing here can
        // dismiss the popup later.
        new XPopup.Builder(activity).asCustom(popupView).show();
    }
}
