package com.bribetro.hurricanecleanup.settings;

import bindings.util.ViewUtils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hy.common.libviews.text.MediumBoldTextView;
import com.hy.common.libviews.toolbar.ToolBarView;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // If an id here changes without the activity's annotation, the field is bound to a
        // different view or fails to bind.
        target.toolbarView = ViewUtils.findRequiredViewAsType(source, 2131362942, "field 'toolbarView'", ToolBarView.class);
        target.tvVersionName = ViewUtils.findRequiredViewAsType(source, 2131363255, "field 'tvVersionName'", MediumBoldTextView.class);
        target.tvCopyRight = ViewUtils.findRequiredViewAsType(source, 2131363241, "field 'tvCopyRight'", TextView.class);
        target.tvButtonPrivacy = ViewUtils.findRequiredViewAsType(source, 2131363237, "field 'tvButtonPrivacy'", TextView.class);
    }
}
