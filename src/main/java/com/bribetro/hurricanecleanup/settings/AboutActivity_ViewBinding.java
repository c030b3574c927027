/*
 * Implements Butter Knife's Unbinder for AboutActivity. The constructor finds each of the four
 * view ids in the given root view, casts it to the field's type and stores it in the activity's
 * public fields. unbind sets those fields back to null and drops the binding's own reference to
 * the activity.
 */
package com.bribetro.hurricanecleanup.settings;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hy.common.libviews.text.MediumBoldTextView;
import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public class AboutActivity_ViewBinding implements Unbinder {
    public AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field 'tvVersionName'", MediumBoldTextView.class);
        target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tvCopyRight, "field 'tvCopyRight'", TextView.class);
        target.tvButtonPrivacy = Utils.findRequiredViewAsType(source, R.id.tvButtonPrivacy, "field 'tvButtonPrivacy'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // A second call finds target already null and returns, so unbinding twice does nothing
        // more.
        if (target == null) {
            return;
        }
        // The binding's reference is cleared before the fields, so afterwards it no longer holds
        // the activity.
        this.target = null;

        target.toolbarView = null;
        target.tvVersionName = null;
        target.tvCopyRight = null;
        target.tvButtonPrivacy = null;
    }
}
