package com.bribetro.hurricanecleanup.settings;

import bindings.util.ViewUtils;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hy.common.libviews.toolbar.ToolBarView;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity target;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        target.toolbarView = ViewUtils.findRequiredViewAsType(source, 2131362942, "field 'toolbarView'", ToolBarView.class);
        target.rvSetting = ViewUtils.findRequiredViewAsType(source, 2131362811, "field 'rvSetting'", RecyclerView.class);
    }
}
