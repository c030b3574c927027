package com.bribetro.hurricanecleanup.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills each bound field of MainActivity from the inflated layout, using the same ids as its
 * BindView annotations.
 */
public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted name appears only in that error message.
        target.ivLeft = Utils.findRequiredViewAsType(source, 2131362390, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, 2131362396, "field 'ivRight'", ImageView.class);
        target.cleanProgress = Utils.findRequiredViewAsType(source, 2131362236, "field 'cleanProgress'", CleanProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, 2131363249, "field 'tvProgress'", TextView.class);
        target.tvProgressSymbol = Utils.findRequiredViewAsType(source, 2131363250, "field 'tvProgressSymbol'", TextView.class);
        target.btnOneKeyClean = Utils.findRequiredViewAsType(source, 2131362200, "field 'btnOneKeyClean'", Button.class);
        target.ivBigCleanButton = Utils.findRequiredViewAsType(source, 2131362384, "field 'ivBigCleanButton'", ImageView.class);
        target.tvBigCleanButton = Utils.findRequiredViewAsType(source, 2131363234, "field 'tvBigCleanButton'", TextView.class);
        target.rvFunction = Utils.findRequiredViewAsType(source, 2131362810, "field 'rvFunction'", RecyclerView.class);
        target.rvTools = Utils.findRequiredViewAsType(source, 2131362812, "field 'rvTools'", RecyclerView.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, 2131362330, "field 'flAdContainer'", FrameLayout.class);
        target.tvJunkSize = Utils.findRequiredViewAsType(source, 2131363272, "field 'tvJunkSize'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
