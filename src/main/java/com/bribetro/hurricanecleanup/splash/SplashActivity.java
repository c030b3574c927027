/*
 * Gates entry to MainActivity behind privacy consent and a wait for remote config. On a later
 * launch, initView skips the consent screen and calls goMain(false). On a first launch, the Start
 * button first requires the checkbox to be ticked, then starts a clean scan and calls
 * goMain(true). goMain records consent, swaps the controls for a loading animation and hands a
 * callback to waitForFetch. That callback is run by whichever comes first: a fetch status change
 * on first run, a splash ad finishing on later runs, or a 20-second timer. The shared mFetchFinish
 * flag keeps the ad and timer paths from running it once it has run.
 */
package com.bribetro.hurricanecleanup.splash;

import lib.base.common.util.DensityUtil2;
import core.clean.sdk.api.CleanCallback;
import core.clean.sdk.api.CleanManager;
import core.clean.sdk.api.CleanResult;
import core.clean.sdk.config.CleanRegion;
import app.ads.AdManager;
import app.ads.interstitial.AdFinishListener;
import app.tenjin.TenjinTracker;
import app.ui.widget.prefs.Prefs;
import app.remoteconfig.RemoteConfigManager;
import app.main.common.support.log.AdLog;
import core.ads.sdk.popup.PopupInitializer;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bribetro.hurricanecleanup.App;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;
import com.bribetro.hurricanecleanup.common.activity.WebViewActivity;
import com.bribetro.hurricanecleanup.main.MainActivity;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();

    //等待数据拉取完成的标志
    private boolean mFetchFinish = false;

    /**
     * 跳转主页
     *
     * @param first 是否首次打开APP
     */
    private void goMain(boolean first) {
        //记录隐私政策已经勾选
        Prefs.setPrivacyAgreed(true);

        //显示数据加载动画
        showFetchLoading();

        // The callback starts the SDKs only on a first launch, then opens the home screen.
        waitForFetch(first, new Runnable() {
            @Override
            public void run() {
                if (first) {
                    //初始化归因
                    TenjinTracker.startAttribution(App.getInstance());

                    //初始化弹窗组件
                    PopupInitializer.initIfNeeded(App.getInstance());

                    //初始化广告 SDK
                    AdManager.initSdk(App.getInstance());
                }

                //隐藏数据态动画
                hideFetchLoading();

                // Calling finish after starting MainActivity takes the splash off the back stack,
                // so Back from the home screen does not return here.
                Intent intent = new Intent(getThisActivity(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    //隐藏数据加载中界面
    private void hideFetchLoading() {
        //数据拉取完成，隐藏 lottie 动画
        lottieAnimationView.setVisibility(View.GONE);
    }

    //显示数据加载中界面
    private void showFetchLoading() {
        // Hides the consent controls that initView showed, so only the loading animation remains
        // while waiting.
        llBottomFunction.setVisibility(View.GONE);

        //数据等待中，display lottie 动画
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * @param first    是否第一次打开APP
     * @param callback 数据拉取完成之后需要执行的回调内容
     */
    private void waitForFetch(boolean first, Runnable callback) {
        //监听 fetch 完成的状态
        RemoteConfigManager.observeFetchStatus().observe(this, new Observer<Boolean>() {
            // The observer is tied to this activity's lifecycle. Any emitted status starts the
            // flow, because the fetched value itself is never read.
            @Override
            public void onChanged(Boolean fetched) {
                // On a first run no splash ad is shown and the callback runs on the first status
                // change. This branch sets the flag without checking it first.
                if (first) { //首次运行启动，等待数据拉取完成先跳转到首页，避免用户等待
                    mFetchFinish = true;
                    if (null != callback) {
                        callback.run();
                    }
                } else {
                    //普通开屏展示
                    AdManager.showSplash(getThisActivity(), flSplashAdContainer, new AdFinishListener() {
                        // On later runs the callback waits for the splash ad to finish rather than
                        // for the fetch alone.
                        @Override
                        public void onAdFinish() {
                            // Once the timer or leaving the screen has ended the wait, a late ad
                            // finish opens nothing.
                            if (mFetchFinish) {
                                return;
                            }
                            mFetchFinish = true;
                            if (null != callback) {
                                callback.run();
                            }
                        }
                    });
                }
            }
        });

        //用于检测数据拉取的超时问题
        new CountDownTimer(20 * 1000L, 500L) {
            // Fires 20 000 ms after the timer starts. If neither the fetch nor the ad has run the
            // callback by then, it runs here, so a fetch that never reports still reaches the home
            // screen.
            @Override
            public void onFinish() {
                AdLog.info(TAG, "fetch 超时.");
                if (!mFetchFinish) {
                    mFetchFinish = true;
                    if (null != callback) {
                        callback.run();
                    }
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Checked every 500 ms, so once another path has set the flag the timer stops
                // within half a second and onFinish does not fire.
                if (mFetchFinish) {
                    cancel();
                }
            }
        }.start();
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_splash;
    }

    /**
     * Leaving the screen ends the wait: the timer cancels itself on its next tick, and neither it
     * nor a late ad finish opens the home screen.
     */
    @Override
    public void onDestroy() {
        mFetchFinish = true;
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();

        //判定隐私政策是否已经勾选，如果已经勾选，直接拉取广告进入下一步
        if (Prefs.isPrivacyAgreed()) {
            // Consent was already given, so the consent UI is skipped and goMain(false) waits for
            // the fetch and then the splash ad.
            goMain(false);
            return;
        }

        // The navigation bar is hidden only on the consent screen. Returning users return above,
        // before reaching this.
        final WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(viewStatusBarHolder);
        if (null != windowInsetsController) {
            //隐藏虚拟按键栏
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars());
        }

        //默认勾选隐私政策
        chkPrivacy.setChecked(true);

        //展示首屏文字
        tv_app_name.setVisibility(View.VISIBLE);
        // This stays visible until goMain's showFetchLoading hides it again.
        llBottomFunction.setVisibility(View.VISIBLE);

        //加下划线
        tvButtonPrivacy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        //添加点击事件
        tvButtonPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拉起用户隐私政策页面
                WebViewActivity.openUserPrivacy(getThisActivity());
            }
        });

        // Start only proceeds with the box ticked. Otherwise it shakes the checkbox area and
        // returns.
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进行判定隐私协议是否勾选
                if (!chkPrivacy.isChecked()) {
                    // The animation fraction follows sin(2π·2·t), so over 500 ms the area swings
                    // between −4 dp and +4 dp twice. It ends at 0 because sin(4π) is 0.
                    ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(clChkPrivacyArea, "translationX", 0, DensityUtil2.dp(4.0F));

                    shakeAnimator.setInterpolator(new CycleInterpolator(2));
                    shakeAnimator.setDuration(500);
                    shakeAnimator.start();
                    //如果没有勾选，不允许点击
                    return;
                }

                // The clean runs with App.cleanTimeoutMs as its timeout. On success the result is
                // stored on App and passed to any registered listener; errors are only logged.
                CleanManager.clean(App.getInstance(), App.getInstance(), CleanRegion.INTL, new CleanCallback() {
                    @Override
                    public void onSuccess(CleanResult cleanResult) {
                        App.setCleanResult(cleanResult);
                        if (App.getCleanListener() != null) {
                            App.getCleanListener().onSuccess(cleanResult);
                        }
                        AdLog.debug("CleanSDK", "onSuccess");
                    }

                    @Override
                    public void onError(int error) {
                        AdLog.debug("CleanSDK", "error:" + error);
                    }
                }, App.cleanTimeoutMs);

                // Called right after starting the clean, without waiting for its result, so the
                // clean and the fetch wait run side by side.
                goMain(true);
            }
        });
    }

    /**
     * These fields are assigned, and later cleared, by SplashActivity_ViewBinding from the
     * matching layout ids.
     */
    @BindView(R.id.viewStatusBarHolder)
    public View viewStatusBarHolder;
    @BindView(R.id.tv_app_name)
    public TextView tv_app_name;
    @BindView(R.id.llBottomFunction)
    public LinearLayout llBottomFunction;
    @BindView(R.id.clChkPrivacyArea)
    public ConstraintLayout clChkPrivacyArea;
    @BindView(R.id.btnStart)
    public Button btnStart;
    @BindView(R.id.chkPrivacy)
    public AppCompatCheckBox chkPrivacy;
    @BindView(R.id.tvButtonPrivacy)
    public TextView tvButtonPrivacy;
    @BindView(R.id.tvPrivacyHint)
    public TextView tvPrivacyHint;
    @BindView(R.id.lottieAnimationView)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.flSplashAdContainer)
    public FrameLayout flSplashAdContainer;
}
