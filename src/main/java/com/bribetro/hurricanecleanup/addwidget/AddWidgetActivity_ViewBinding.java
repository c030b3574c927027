/*
 * Connects AddWidgetActivity's eight view fields to views in an inflated root and releases them
 * again. The constructor runs on the UI thread and fills each field by ID. unbind clears the
 * stored target first and then nulls every field, so the activity no longer references its views.
 */
package com.bribetro.hurricanecleanup.addwidget;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;

public class AddWidgetActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards, which marks the binding as released.
     */
    public AddWidgetActivity target;

    @UiThread
    public AddWidgetActivity_ViewBinding(AddWidgetActivity target, View source) {
        this.target = target;
        
        // Each lookup finds the view by ID under source and casts it to the field's type. It
        // throws with the quoted field name if the view is absent or of another type.
        target.toolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar_view, "field 'toolbarView'", ToolBarView.class);
        target.layoutWidgetFull = Utils.findRequiredViewAsType(source, R.id.layoutWidgetFull, "field 'layoutWidgetFull'", LinearLayout.class);
        target.btnAddWidgetFull = Utils.findRequiredViewAsType(source, R.id.btnAddWidgetFull, "field 'btnAddWidgetFull'", Button.class);
        target.llWidgetStorage = Utils.findRequiredViewAsType(source, R.id.llWidgetStorage, "field 'llWidgetStorage'", LinearLayout.class);
        target.btnAddWidgetStorage = Utils.findRequiredViewAsType(source, R.id.btnAddWidgetStorage, "field 'btnAddWidgetStorage'", Button.class);
        target.llWidgetBattery = Utils.findRequiredViewAsType(source, R.id.llWidgetBattery, "field 'llWidgetBattery'", LinearLayout.class);
        target.btnAddWidgetBattery = Utils.findRequiredViewAsType(source, R.id.btnAddWidgetBattery, "field 'btnAddWidgetBattery'", Button.class);
        target.tvButtonCourse = Utils.findRequiredViewAsType(source, R.id.tvButtonCourse, "field 'tvButtonCourse'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared before any views are released,
        // so a second unbind call sees null and returns at once.
        AddWidgetActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        
        // Nulling the fields drops the activity's references to the view tree.
        target.toolbarView = null;
        target.layoutWidgetFull = null;
        target.btnAddWidgetFull = null;
        target.llWidgetStorage = null;
        target.btnAddWidgetStorage = null;
        target.llWidgetBattery = null;
        target.btnAddWidgetBattery = null;
        target.tvButtonCourse = null;
    }
}
