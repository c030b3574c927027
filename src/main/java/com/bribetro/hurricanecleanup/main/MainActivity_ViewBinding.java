/*
 * Connects MainActivity's @BindView fields to the inflated layout. The constructor looks up each
 * id in source, casts the view to the field's type and assigns it on the target. Each lookup uses
 * ButterKnife's findRequiredViewAsType, which throws if the view is missing or has the wrong type,
 * naming the field in the message. unbind only drops this object's reference to the activity; the
 * views stay assigned to its fields.
 */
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
import com.bribetro.hurricanecleanup.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        // The target is kept so unbind can release it later. It must be bound on the UI thread, as
        // the annotation requires.
        this.target = target;
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.cleanProgressBar, "field 'cleanProgress'", CleanProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
        target.tvProgressSymbol = Utils.findRequiredViewAsType(source, R.id.tvProgressSymbol, "field 'tvProgressSymbol'", TextView.class);
        target.btnOneKeyClean = Utils.findRequiredViewAsType(source, R.id.btnOneKeyClean, "field 'btnOneKeyClean'", Button.class);
        target.ivBigCleanButton = Utils.findRequiredViewAsType(source, R.id.ivBigCleanButton, "field 'ivBigCleanButton'", ImageView.class);
        target.tvBigCleanButton = Utils.findRequiredViewAsType(source, R.id.tvBigCleanButton, "field 'tvBigCleanButton'", TextView.class);
        target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
        target.rvTools = Utils.findRequiredViewAsType(source, R.id.rvTools, "field 'rvTools'", RecyclerView.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flAdContainer, "field 'flAdContainer'", FrameLayout.class);
        target.tvJunkSize = Utils.findRequiredViewAsType(source, R.id.tv_junk_size, "field 'tvJunkSize'", TextView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }

}
