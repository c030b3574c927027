package core.app.common.util;

import android.app.Activity;

import androidx.core.view.WindowInsetsControllerCompat;

import com.hy.common.libviews.toolbar.ToolBarView;

public class ToolbarUtil {
    /** Light status bar: dark icons on a light bar; false gives light icons. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /** The toolbar's back button closes the activity. */
    public static void bindToolbar(final Activity activity, ToolBarView toolbarView) {
        toolbarView.setOnBackClickListener(activity::finish);
    }
}
