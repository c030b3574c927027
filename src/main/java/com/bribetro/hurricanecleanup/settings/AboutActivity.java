/*
 * Shows the About screen. It displays a fixed version string and an underlined privacy link, and
 * its view fields are filled by AboutActivity_ViewBinding. The toolbar's back arrow finishes the
 * activity, and tapping the privacy text opens the privacy page through WebViewActivity.
 */
package com.bribetro.hurricanecleanup.settings;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hy.common.libviews.text.MediumBoldTextView;
import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;
import com.bribetro.hurricanecleanup.common.activity.WebViewActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar_view)
    public ToolBarView toolbarView;
    @BindView(R.id.tvVersionName)
    public MediumBoldTextView tvVersionName;
    @BindView(R.id.tvCopyRight)
    public TextView tvCopyRight;
    @BindView(R.id.tvButtonPrivacy)
    public TextView tvButtonPrivacy;

    @Override
    public int onSetContentViewResId() {
        // This layout must contain all four view ids that AboutActivity_ViewBinding looks up.
        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        toolbarView.setTitle(getString(R.string.about_title));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        tvVersionName.setText("1.0.6");
        // setFlags replaces the paint's whole flag set with the underline flag alone, instead of
        // adding to the flags already set.
        tvButtonPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvButtonPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.openUserPrivacy(getThisActivity());
            }
        });
    }

}
