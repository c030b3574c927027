// Stand-in for XPopup (not served here): a centred popup with a spinner and an optional line of text.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private TextView mTitleView;
    private CharSequence mTitle;

    public LoadingPopupView(@NonNull Context context) {
        super(context);
    }

    /** The views are built here, so the popup needs no layout resource. */
    @Override
    protected void addInnerContent() {
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(getContext()));
        mTitleView = new TextView(getContext());
        mTitleView.setTextColor(Color.DKGRAY);
        mTitleView.setPadding(0, padding / 2, 0, 0);
        content.addView(mTitleView);
        centerPopupContainer.addView(content);
        applyTitle();
    }

    /** Text under the spinner; none when empty. */
    public LoadingPopupView setTitle(CharSequence title) {
        mTitle = title;
        applyTitle();
        return this;
    }

    private void applyTitle() {
        if (mTitleView != null) {
            mTitleView.setText(mTitle);
            mTitleView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        }
    }
}
