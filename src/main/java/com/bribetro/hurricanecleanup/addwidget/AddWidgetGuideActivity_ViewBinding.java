/*
 * Connects AddWidgetGuideActivity's toolbar and list fields to views in an inflated root, and
 * releases them in unbind. unbind returns early once the target has already been cleared.
 */
package com.bribetro.hurricanecleanup.addwidget;

import butterknife.internal.Utils;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public class AddWidgetGuideActivity_ViewBinding implements Unbinder {
    public AddWidgetGuideActivity target;

    @UiThread
    public AddWidgetGuideActivity_ViewBinding(AddWidgetGuideActivity target, View source) {
        this.target = target;
        
        // Each lookup throws with the quoted field name if the ID is missing under source or the
        // view has another type.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.rvSetting = Utils.findRequiredViewAsType(source, R.id.rvSetting, "field 'rvSetting'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddWidgetGuideActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first turns any later unbind call into a no-op.
        this.target = null;
        
        target.toolbarView = null;
        target.rvSetting = null;
    }
}
