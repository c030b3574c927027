package app.dialog;

import android.app.Activity;

import com.bribetro.hurricanecleanup.common.dialog.LoadingPopupViewCustom;
import com.lxj.xpopup.XPopup;

public class DialogUtils {

    /**
     * Shows a loading popup over the activity; text may be null. A tap beside it does not close
     * it, Back does.
     */
    public static LoadingPopupViewCustom showLoading(Activity activity, String text) {
        LoadingPopupViewCustom loadingPopup = new LoadingPopupViewCustom(activity);
        loadingPopup.setTitle(text);
        new XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(loadingPopup).show();
        return loadingPopup;
    }

    public static void dismissLoading(LoadingPopupViewCustom loadingPopup) {
        loadingPopup.dismiss();
    }
}
