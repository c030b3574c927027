/*
 * Implements Butter Knife's Unbinder for SettingActivity. The constructor looks up the toolbar and
 * the settings list in the root view and assigns them to the activity's public fields. unbind sets
 * them back to null.
 */
package com.bribetro.hurricanecleanup.settings;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // The ids must exist in activity_setting with these exact view types; otherwise the lookup
        // fails and names the field.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rvSetting, "field 'rvSetting'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A binding that was already unbound returns here without doing anything.
        if (target == null) {
            return;
        }
        this.target = null;

        target.toolbarView = null;
        target.rvSetting = null;
    }
}
