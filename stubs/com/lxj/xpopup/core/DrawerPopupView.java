// Stand-in for XPopup (not served here): a popup whose content is a panel along the start edge of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The panel is as wide as the root of getImplLayoutId() asks and as high as the screen.
 */
public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        drawerContentContainer.setClickable(true);
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawerContentContainer, true);
    }
}
