/*
 * Gives activities a common lifecycle: onCreate runs a fixed sequence of overridable hooks
 * (extras, status bar, layout and view injection, initView, initValue), and subclasses fill in
 * only the hooks they need. It also keeps a loading popup and records when the activity first
 * resumes. It registers with the default EventBus when asked and records a start time through
 * AppGlobals on every touch and resume.
 */
package com.bribetro.hurricanecleanup.common.activity;

import app.ui.statusbar.StatusBarConfig;
import app.ui.widget.prefs.AppGlobals;
import app.dialog.DialogUtils;
import app.process.ActivityUtils;
import app.process.ThreadUtils;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;

import com.bribetro.hurricanecleanup.common.dialog.LoadingPopupViewCustom;
import com.tencent.games.lib_pops.R;

import org.greenrobot.eventbus.EventBus;

/**
 * app activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set by showLoading and used by hideLoading; it stays null until the first showLoading call.
     */
    public LoadingPopupViewCustom mLoadingPopup;
    /**
     * Flips to false on the first onResume, so the resume time below is taken only once per
     * instance.
     */
    private boolean mIsFirstResume = true;
    private long mFirstOnResumeTime = 0;

    /** 沉浸式状态栏配置 */
    private StatusBarConfig immersionBar;

    /**
     * 配置沉浸式状态栏
     */
    private void configStatusBar() {
        // This runs before setContentView in onCreate, so an onConfigStatusBar override cannot use
        // the layout's views.
        immersionBar = StatusBarConfig.with(this);
        onConfigStatusBar(immersionBar);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the event is dispatched, so every touch event, not only taps, refreshes the
        // stored start time.
        AppGlobals.markStartTime();
        return super.dispatchTouchEvent(ev);
    }

    public void finishDelay() {
        finishDelay(300);
    }

    public long getFirstOnResumeTime() {
        return mFirstOnResumeTime;
    }

    public StatusBarConfig getImmersionBar() {
        return immersionBar;
    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the platform's status bar height dimension by name; if no such id exists (0),
        // the method returns 0 instead of failing.
        int resourceId = getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public void hideLoading() {
        if (mLoadingPopup != null) {
            DialogUtils.dismissLoading(mLoadingPopup);
        }
        // Called even when no popup was shown, so an onHideLoading override must cope with a hide
        // that has no matching show.
        onHideLoading();
    }

    public boolean isFirstResume() {
        return mIsFirstResume;
    }

    /**
     * 配置沉浸式状态栏
     *
     * @param immersionBar 状态配置
     */
    public void onConfigStatusBar(StatusBarConfig immersionBar) {
        immersionBar.transparentStatusBar(true)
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

        // The same hook is checked again in onDestroy, so it must return one value for the whole
        // lifetime; otherwise registering and unregistering fall out of step.
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        //获取存储的参数
        onGetExtras(getIntent().getExtras());
        //沉浸式
        configStatusBar();
        //设置布局并控件注入
        int contentViewResId = onSetContentViewResId();
        // A value of 0 or less skips both setContentView and ButterKnife binding, for subclasses
        // that build their content another way.
        if (contentViewResId > 0) {
            setContentView(contentViewResId);
            ButterKnife.bind(this);
        }
        if (isHideSoftKeyboardWhenClickEmpty()) {
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            // Making the content root clickable lets taps on empty areas reach this listener,
            // which closes the soft keyboard.
            contentView.setClickable(true);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(BaseActivity.this);
                }
            });
        }
        /**
         * 设置状态栏占位View的高度
         */
        try {
            // Only layouts that contain a viewStatusBar placeholder are adjusted. Any throwable
            // here is ignored, so onCreate still reaches initView and initValue.
            View statusBarView = findViewById(R.id.viewStatusBar);
            if (statusBarView != null) {
                ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
                layoutParams.height = ActivityUtils.getStatusBarHeight(getThisActivity());
            }
        } catch (Throwable e) {

        }

        // Labels this task in the recent-apps list with the app name string.
        ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(getResources().getString(com.inmobi.ads.R.string.app_name));
        setTaskDescription(taskDescription);

        //初始化View
        initView();
        //初始化数据
        initValue();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // The time is taken before super.onResume, so it marks when this activity first began
        // resuming.
        if (mIsFirstResume) {
            mFirstOnResumeTime = System.currentTimeMillis();
            mIsFirstResume = false;
        }
        super.onResume();
        AppGlobals.markStartTime();
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * 延时关闭activity
     *
     * @param delay 延时时长
     */
    public void finishDelay(long delay) {
        // Posts finish through ThreadUtils after delay milliseconds; finishDelay() with no
        // argument uses 300.
        ThreadUtils.postDelayed(delay, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    public void showLoading(String text) {
        // Replaces any earlier popup reference, so after two showLoading calls without a
        // hideLoading, only the newest popup is dismissed by hideLoading.
        mLoadingPopup = DialogUtils.showLoading(getThisActivity(), text);
        onShowLoading();
    }

    public Activity getThisActivity() {
        return this;
    }

    /**
     * 初始化数据
     */
    public void initValue() {

    }

    /**
     * 初始化view
     */
    public void initView() {

    }

    /**
     * 点击空白处是否隐藏键盘
     */
    public boolean isHideSoftKeyboardWhenClickEmpty() {
        return false;
    }

    /**
     * 是否注册事件分发
     *
     * @return 是否应该注册事件
     */
    public boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 获取Intent中传入的参数
     *
     * @param extras Intent的extras
     */
    public void onGetExtras(Bundle extras) {
    }

    public void onHideLoading() {
    }

    /**
     * 设置布局文件,返回id，用于ButterKnife控件注入
     *
     * @return 布局文件的resId，不大于0表示不设置布局也不注入
     */
    public abstract int onSetContentViewResId();

    public void onShowLoading() {
    }
}
