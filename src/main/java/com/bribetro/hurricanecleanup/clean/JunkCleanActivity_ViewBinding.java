/*
 * Binds the twelve views of JunkCleanActivity's layout into its fields when constructed and clears
 * them again on unbind. The constructor must run after the activity's content view is set, because
 * each lookup searches the given source view. unbind may be called only once.
 */
package com.bribetro.hurricanecleanup.clean;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public final class JunkCleanActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks that the bindings were already cleared.
     */
    public JunkCleanActivity target;

    @UiThread
    public JunkCleanActivity_ViewBinding(JunkCleanActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view is not of the given class. A layout change that drops or retypes any of
        // these ids therefore breaks construction.
        target.layout_clean_size = Utils.findRequiredViewAsType(source, R.id.layout_clean_size, "field 'layout_clean_size'", RelativeLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.junkScanLvListView = Utils.findRequiredViewAsType(source, R.id.junk_scan_lv_listView, "field 'junkScanLvListView'", ListView.class);
        target.tv_junk_size = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tv_junk_size'", TextView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
        target.tv_path = Utils.findRequiredViewAsType(source, R.id.tv_path, "field 'tv_path'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_clean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tv_clean'", TextView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.loView = Utils.findRequiredViewAsType(source, R.id.loView, "field 'loView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JunkCleanActivity target = this.target;
        // A second unbind call throws here, because the first one set target to null before
        // clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view reference lets the activity's views be released after unbind; the
        // fields must not be used afterwards.
        target.layout_clean_size = null;
        target.tvSize = null;
        target.tvUnit = null;
        target.toolbarView = null;
        target.junkScanLvListView = null;
        target.tv_junk_size = null;
        target.progress_bar = null;
        target.tv_path = null;
        target.tv_unit = null;
        target.tv_clean = null;
        target.lottieAnimationView = null;
        target.loView = null;
    }
}
