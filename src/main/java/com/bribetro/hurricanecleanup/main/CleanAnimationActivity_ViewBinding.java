/*
 * Binds the three views that CleanAnimationActivity marks with @BindView: it looks up each id in
 * the source view, casts it to the field's type, and clears all three on unbind.
 */
package com.bribetro.hurricanecleanup.main;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.games.lib_pops.R;

public class CleanAnimationActivity_ViewBinding implements Unbinder {
    public CleanAnimationActivity target;

    @UiThread
    public CleanAnimationActivity_ViewBinding(CleanAnimationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, and names the field in the message.
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimationView, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.flBanner, "field 'flAdContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        CleanAnimationActivity target = this.target;
        // target is cleared first, so a second unbind returns here.
        if (target == null) {
            return;
        }
        this.target = null;
        target.lottieAnimationView = null;
        target.ivLeft = null;
        target.flAdContainer = null;
    }
}
