/*
 * Shows the result screen after an optimization. It fills a title and a message from intent
 * extras, reports the page to PageTracker and loads a native ad into its container. onCreate sets
 * the layout, styles the status and navigation bars white with dark icons, and binds the views. It
 * then sets result code 1001. The page tracking started in initView is ended in onPause.
 */
package com.bribetro.hurricanecleanup.optimize;

import app.ui.statusbar.StatusBarConfig;
import app.ads.AdManager;
import app.business.common.tracker.PageTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.hy.common.libviews.toolbar.ToolBarView;
import com.tencent.games.lib_pops.R;

public class OptimizeFinishActivity extends AppCompatActivity {

    private static final String TAG = OptimizeFinishActivity.class.getSimpleName();
    private StatusBarConfig immersionBar;
    public ToolBarView toolbarView;
    public ImageView ivOptimizeFinish;
    public TextView tvTitle;
    public TextView tvContent;
    public TextView tvFunctionTitle;
    public TextView tvFunctionDesc;
    public Button btnOptimize;
    public FrameLayout flAdContainer;
    private boolean isFromPopup = false;

    private boolean hasExitAdShow = false;

    /**
     * Builds the status bar config for this activity and applies it through onConfigStatusBar,
     * which is public and can be overridden to change the styling.
     */
    private void configStatusBar() {
        immersionBar = StatusBarConfig.with(this);
        this.onConfigStatusBar(immersionBar);
    }

    /**
     * Returns null until configStatusBar has run during onCreate.
     */
    public StatusBarConfig getImmersionBar() {
        return this.immersionBar;
    }

    public void onConfigStatusBar(StatusBarConfig config) {
        config.transparentStatusBar(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont()
                .navigationBarColor(R.color.white)
                .navigationBarDarkFont(true)
                .fitsSystemWindows()
                .init();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.activity_optimize_finish);
        configStatusBar();
        initView();
        // Set before any finish, so the screen that opened this one receives 1001 when it closes.
        setResult(1001);
    }

    private void initView() {
        toolbarView = this.findViewById(R.id.toolbar_view);
        ivOptimizeFinish = this.findViewById(R.id.ivOptimizeFinish);
        tvTitle = this.findViewById(R.id.tvTitle);
        tvContent = this.findViewById(R.id.tvContent);
        tvFunctionTitle = this.findViewById(R.id.tvFunctionTitle);
        tvFunctionDesc = this.findViewById(R.id.tvFunctionDesc);
        btnOptimize = this.findViewById(R.id.btnOptimize);
        flAdContainer = this.findViewById(R.id.flAdContainer);

        toolbarView.setTitle("");
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // A missing string extra leaves its text view empty (null text). A missing function_int
        // gives -1.
        String title = getIntent().getStringExtra("cpuTemp");
        String content = getIntent().getStringExtra("commontransition_context");
        tvTitle.setText(title);
        tvContent.setText(content);
        isFromPopup = this.getIntent().getBooleanExtra("isFromPopup", false);
        int function = getIntent().getIntExtra("function_int", -1);
        PageTracker.instance.trackPage(getWindow().getDecorView(), this, function);

        // For function 24, the message is hidden but keeps its space (INVISIBLE, not GONE), so the
        // layout does not shift. Any other value, including the -1 default, shows the message.
        if (function == 24)
            tvContent.setVisibility(View.INVISIBLE);
        else
            tvContent.setVisibility(View.VISIBLE);

        // The ad area is twice the banner height and uses the full banner width. For example, a
        // banner height of 50 gives an area 100 high.
        AdManager.showNativeAd2(this, flAdContainer, AdManager.bannerWidth, AdManager.bannerHeight*2, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // This closes the tracking begun in initView. onPause runs on every pause, while trackPage
        // runs once per onCreate.
        PageTracker.instance.endPage();
    }
}
