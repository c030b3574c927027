package app.ui.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Collects the look of an activity's status and navigation bars and applies it to the window in
 * init(). Colour arguments are colour resource ids.
 */
public class StatusBarConfig {
    private final Activity mActivity;
    private Integer mStatusBarColor;
    private Integer mNavigationBarColor;
    private boolean mStatusBarDarkFont;
    private boolean mNavigationBarDarkFont;
    private boolean mFitsSystemWindows;

    private StatusBarConfig(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarConfig with(Activity activity) {
        return new StatusBarConfig(activity);
    }

    /** A transparent status bar; a later statusBarColor replaces it. */
    public StatusBarConfig transparentStatusBar(boolean transparent) {
        mStatusBarColor = transparent ? Color.TRANSPARENT : null;
        return this;
    }

    public StatusBarConfig statusBarColor(int colorRes) {
        mStatusBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    /** Dark icons and text in the status bar, for light backgrounds. */
    public StatusBarConfig statusBarDarkFont() {
        mStatusBarDarkFont = true;
        return this;
    }

    public StatusBarConfig navigationBarColor(int colorRes) {
        mNavigationBarColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public StatusBarConfig navigationBarDarkFont(boolean darkFont) {
        mNavigationBarDarkFont = darkFont;
        return this;
    }

    /** The content is laid out below the status bar and above the navigation bar. */
    public StatusBarConfig fitsSystemWindows() {
        mFitsSystemWindows = true;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (mStatusBarColor != null) {
            window.setStatusBarColor(mStatusBarColor);
        }
        if (mNavigationBarColor != null) {
            window.setNavigationBarColor(mNavigationBarColor);
        }
        WindowCompat.setDecorFitsSystemWindows(window, mFitsSystemWindows);
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(mStatusBarDarkFont);
        controller.setAppearanceLightNavigationBars(mNavigationBarDarkFont);
    }
}
