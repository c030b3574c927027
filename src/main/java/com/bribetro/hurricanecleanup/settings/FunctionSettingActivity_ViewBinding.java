/*
 * Implements Butter Knife's Unbinder for FunctionSettingActivity. The constructor finds the
 * toolbar and the settings list in the root view and stores them in the activity's public fields.
 * unbind clears both fields and the binding's reference to the activity.
 */
package com.bribetro.hurricanecleanup.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public class FunctionSettingActivity_ViewBinding implements Unbinder {
    public FunctionSettingActivity target;

    @UiThread
    public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target, View source) {
        this.target = target;

        // If either id is missing or has another view type, the lookup fails with an error that
        // names the field.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rvSetting, "field 'rvSetting'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FunctionSettingActivity target = this.target;
        // Repeated unbind calls return here and do nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.toolbarView = null;
        target.rvSetting = null;
    }
}
