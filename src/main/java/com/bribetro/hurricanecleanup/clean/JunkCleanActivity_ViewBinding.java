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

/**
 * Unbinder for JunkCleanActivity. The constructor fills the listed view fields from the source
 * view, and unbind clears the same fields again.
 */
public final class JunkCleanActivity_ViewBinding implements Unbinder {
    public JunkCleanActivity target;

    @UiThread
    public JunkCleanActivity_ViewBinding(JunkCleanActivity target, View source) {
        this.target = target;

        // Each field is looked up in the source view by resource id, and the quoted field name is
        // passed along with the lookup.
        target.layout_clean_size = Utils.findRequiredViewAsType(source, 2131362413, "field 'layout_clean_size'", RelativeLayout.class);
        target.tvSize = Utils.findRequiredViewAsType(source, 2131363251, "field 'tvSize'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, 2131363254, "field 'tvUnit'", TextView.class);
        target.toolbarView = Utils.findRequiredViewAsType(source, 2131362942, "field 'toolbarView'", ToolBarView.class);
        target.junkScanLvListView = Utils.findRequiredViewAsType(source, 2131362453, "field 'junkScanLvListView'", ListView.class);
        target.tv_junk_size = Utils.findRequiredViewAsType(source, 2131363272, "field 'tv_junk_size'", TextView.class);
        target.progress_bar = Utils.findRequiredViewAsType(source, 2131362778, "field 'progress_bar'", ProgressBar.class);
        target.tv_path = Utils.findRequiredViewAsType(source, 2131363276, "field 'tv_path'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, 2131363289, "field 'tv_unit'", TextView.class);
        target.tv_clean = Utils.findRequiredViewAsType(source, 2131363268, "field 'tv_clean'", TextView.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, 2131362451, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.loView = Utils.findRequiredViewAsType(source, 2131362805, "field 'loView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        JunkCleanActivity target = this.target;
        // Target is cleared on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field means the activity holds none of these views after unbind.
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
