/*
 * Plays a Lottie animation chosen by an animation id, then tries to show an interstitial ad, and
 * finally opens OptimizeFinishActivity with result text for that id. initView works out the id
 * from the intent action or extras, picks the animation asset, hooks the animation-end listener
 * and registers the result launcher; onResume starts playback. When the animation ends,
 * showInterAd runs; its ad callbacks, or its immediate failure path, lead to showResultActivity,
 * and the mShowResult flag lets that run only once. Result codes from the finish screen are passed
 * back through setResult.
 */
package com.bribetro.hurricanecleanup.main;

import app.ui.statusbar.StatusBarConfig;
import app.cleaner.common.prefs.SharedPrefs;
import base.module.common.util.RandomUtils;
import base.module.common.util.ByteFormatter;
import app.ui.widget.util.SizeFormatter;
import app.ads.AdManager;
import app.ads.interstitial.InterstitialAdLogger;
import base.module.common.manager.activity.ActivityStack;
import app.process.CacheStore;
import app.cleaner.common.cache.CacheStats;
import com.cleaner.core.event.TimeValue;

import org.greenrobot.eventbus.EventBus;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;
import com.bribetro.hurricanecleanup.optimize.OptimizeFinishActivity;
import com.tencent.games.lib_pops.R;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;

import java.util.Locale;

public class CleanAnimationActivity extends BaseActivity {
    /**
     * Extra keys written by getShowIntent and read back in initView only when the intent action is
     * not one of the recognized actions.
     */
    public static final String EXTRA_ANIM_ID = "extra.EXTRA_ANIM_ID";
    public static final String EXTRA_SHOW_TYPE = "extra.EXTRA_SHOW_TYPE";
    /**
     * Animation ids. ANIM_ID_CLEAN1 shares the clean path. ANIM_ID_VIRUS_SCAN and ANIM_ID_LAG_SLOW
     * have an animation but no result branch, so for them showResultActivity launches nothing and
     * just finishes.
     */
    public static final int ANIM_ID_CLEAN = 0x01;
    public static final int ANIM_ID_CLEAN1 = 0x0A;
    public static final int ANIM_ID_BOOST = 0x02;
    public static final int ANIM_ID_COOL_DOWN = 0x03;
    public static final int ANIM_ID_SPEED_TEST = 0x04;
    public static final int ANIM_ID_SAVE_POWER = 0x05;
    public static final int ANIM_ID_VIRUS_SCAN = 0x06;
    public static final int ANIM_ID_LAG_SLOW = 0x07;

    private static final String TAG = CleanAnimationActivity.class.getSimpleName();
    @BindView(R.id.lottieAnimationView)
    public LottieAnimationView lottieAnimationView;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.flBanner)
    public FrameLayout flAdContainer;
    private int animId;
    /**
     * Guards showResultActivity so the result screen is launched at most once, even though several
     * ad callbacks, the no-ad path and onResume can each call it.
     */
    private boolean mShowResult = false;
    /**
     * Set in onAnimationEnd; onBackPressed uses it to skip cancelling a finished animation, and
     * onResume requires it before completing the flow.
     */
    private boolean isAnimationEnd = false; // 动画是否结束
    /**
     * Set once the interstitial is actually on screen, so that onResume can complete the flow when
     * the user comes back from the ad.
     */
    private boolean isPlayedAd = false;
    /**
     * Assigned in initView, so showResultActivity depends on initView having run before any result
     * is launched.
     */
    private ActivityResultLauncher requestDataLauncher;
    /**
     * Only read from the extras in the fallback branch of initView; it stays null when the intent
     * action matched.
     */
    private ShowType showType;

    /**
     * For WIDGET or NOTIFICATION starts, the intent is limited to this app's package and gets
     * FLAG_ACTIVITY_NEW_TASK, because a launch from a non-Activity context needs a new task.
     */
    public static Intent getShowIntent(Context context, int animId, ShowType showType) {
        Intent intent = new Intent(context, CleanAnimationActivity.class);
        intent.putExtra(EXTRA_ANIM_ID, animId);
        intent.putExtra(EXTRA_SHOW_TYPE, showType);
        if (showType != ShowType.NORMAL) {
            intent.setPackage(context.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void preloadInterAdIfNeeded() {
        AdManager.preloadInterVideo2(this);
    }

    private void preloadNativeAd() {
        AdManager.preloadNative2(this, AdManager.bannerWidth, AdManager.bannerHeight * 2);
    }

    /**
     * showInterstitialVideo returns whether an ad is being shown. If true, a loading view covers
     * the wait for callbacks; if false, the flow goes straight to the result. Load failure, close
     * and show failure each hide the loading view, call finishDelay and open the result.
     * onAdLoaded and onAdShowed only hide the loading view.
     */
    private void showInterAd() {
        final boolean result = AdManager.showInterstitialVideo(this, new OnAdLoadCallback() {
            @Override
            public void onAdLoadFailed() {
                hideLoading();
                finishDelay();
                showResultActivity();
            }

            @Override
            public void onAdLoaded() {
                hideLoading();
            }
        }, new InterstitialAdLogger() {
            @Override
            public void onAdClicked(AdInfo adInfo) {
                super.onAdClicked(adInfo);
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                hideLoading();
                finishDelay();
                showResultActivity();

            }

            @Override
            public void onAdShowFailed() {
                super.onAdShowFailed();
                hideLoading();
                finishDelay();
                showResultActivity();
            }

            @Override
            public void onAdShowed(AdInfo adInfo) {
                super.onAdShowed(adInfo);
                // Recorded so that a later onResume, after the user leaves the ad, can still reach
                // the result screen.
                isPlayedAd = true;
                hideLoading();
            }
        });
        if (result) {
            showLoading();
        } else {
            finishDelay();
            showResultActivity();
        }
    }

    /**
     * Fills the finish-screen intent with a title, a context text, the headline value under the
     * "cpuTemp" key and a feature code under "function_int", chosen by animId. It then launches it
     * through requestDataLauncher and finishes this activity in every case.
     */
    private void showResultActivity() {
        if (mShowResult) {
            return;
        }

        mShowResult = true;
        String resultValue = "";
        Intent intent = new Intent(getThisActivity(), OptimizeFinishActivity.class);

        switch (animId) {
            case ANIM_ID_CLEAN:
            case ANIM_ID_CLEAN1: {
                // 设置缓存清理时间
                CacheStats.setRubbishCleanTime(getThisActivity(), System.currentTimeMillis());
                // The size is a random long from RandomUtils with fixed bounds. It is split into
                // number and unit, and the two parts are joined for display.
                long cleanedSize = RandomUtils.randomValue(1.048576E08F, 0.0F, 0).longValue();
                String[] sizeParts = SizeFormatter.splitValueAndUnit(cleanedSize);
                CacheStats.setWifiCacheScanTime(CleanAnimationActivity.this, System.currentTimeMillis());

                CacheStats.setCoolingActive(true);
                intent.putExtra("commontransition_title_text", getString(R.string.clean_title));
                intent.putExtra("commontransition_context", getString(R.string.clean_result_context));
                intent.putExtra("cpuTemp", sizeParts[0] + sizeParts[1]);
                intent.putExtra("function_int", 23);


                // A single timestamp is saved to preferences and CacheStats and also posted on
                // EventBus as a TimeValue, so every listener sees the same value.
                long currentTime = System.currentTimeMillis();
                SharedPrefs.getInstance("clean_shared_preference").putLong("key_clean_cache_system_time", currentTime);
                CacheStats.setSystemCleanTime(currentTime);
                TimeValue timeValue = new TimeValue(currentTime);
                EventBus.getDefault().post(timeValue);

            }
            break;
            case ANIM_ID_BOOST: {
                long memorySize = RandomUtils.randomValue(8.3E08F, 1.088E08F, 0).longValue();
                resultValue = ByteFormatter.format(memorySize);
                intent.putExtra("function_int", 20);
                intent.putExtra("commontransition_title_text", getString(R.string.boost_result_title));
                intent.putExtra("cpuTemp", resultValue);
                intent.putExtra("commontransition_context", getString(R.string.boost_result_context));
            }
            break;
            case ANIM_ID_COOL_DOWN: {
                // Locale.US keeps '.' as the decimal separator on any device locale; the degree
                // unit is appended when the extra is put.
                resultValue = String.format(Locale.US, "%1$s", RandomUtils.randomValue(8.0F, 2.0F, 1));
                // 记录散热时间
                CacheStats.setWifiCoolTime(System.currentTimeMillis());
                CacheStats.setScanInProgress(true);

                intent.putExtra("commontransition_title_text", getString(R.string.cooler_result_title));
                intent.putExtra("commontransition_context", getString(R.string.cooler_result_context));
                intent.putExtra("cpuTemp", resultValue + "℃");
                intent.putExtra("function_int", 21);
            }
            break;
            case ANIM_ID_SPEED_TEST: {
                RandomUtils.randomValue(1000.0F, 900.0F, 0).longValue();
                intent.putExtra("commontransition_title_text", getString(R.string.speed_test_result_title));
                intent.putExtra("commontransition_context", "");
                intent.putExtra("cpuTemp", getString(R.string.speed_test_result_value));
                intent.putExtra("function_int", 24);
            }
            break;

            case ANIM_ID_SAVE_POWER: {
                // The result string resource is formatted with a random int that
                // RandomUtils.randomInt draws from fixed bounds.
                resultValue = String.format(getString(R.string.save_power_result_value), RandomUtils.randomInt(50, 59));
                // 记录省电时间
                CacheStats.setWifiSavePowerTime(System.currentTimeMillis());
                intent.putExtra("commontransition_title_text", getString(R.string.save_power_result_title));
                intent.putExtra("commontransition_context", getString(R.string.save_power_result_context));
                intent.putExtra("cpuTemp", resultValue);
                intent.putExtra("function_int", 22);
            }
            break;
            // Any id without a branch, including 0 and the virus-scan and lag ids, leaves no
            // intent, so only finish() below runs.
            default:
                intent = null;
                break;
        }
        if (intent != null) {
            requestDataLauncher.launch(intent);
        }
        finish();
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_clean_animation;
    }

    @Override
    public void onConfigStatusBar(StatusBarConfig statusBarConfig) {
        statusBarConfig.navigationBarColor(R.color.white).init();
    }

    @Override
    public void initView() {
        super.initView();
        String action = getIntent().getAction();
        // Recognized actions fix the id directly; for them, showType is not read.
        if ("com.oicye.infiniteclean.main.clean".equals(action)) {
            animId = ANIM_ID_CLEAN;
        } else if ("com.oicye.infiniteclean.main.speedup".equals(action)) {
            animId = ANIM_ID_BOOST;
        } else if ("com.oicye.infiniteclean.main.cool_down".equals(action)) {
            animId = ANIM_ID_COOL_DOWN;
        } else if ("com.oicye.infiniteclean.main.wifi".equals(action)) {
            animId = ANIM_ID_SPEED_TEST;
        } else if ("com.oicye.infiniteclean.main.save_power".equals(action)) {
            animId = ANIM_ID_SAVE_POWER;
        } else {
            // A missing extra yields 0, which matches no animation and makes the switch below
            // finish the activity.
            animId = getIntent().getIntExtra(EXTRA_ANIM_ID, 0);
            showType = (ShowType) getIntent().getSerializableExtra(EXTRA_SHOW_TYPE);
        }

        // All animations load their images from this one shared assets folder.
        lottieAnimationView.setImageAssetsFolder("main_clean_lottie/images");
        switch (animId) {
            case ANIM_ID_CLEAN1:
            case ANIM_ID_CLEAN: {
                lottieAnimationView.setAnimation("main_clean_lottie/qinglikongjian.json");
            }
            break;
            case ANIM_ID_BOOST: {
                lottieAnimationView.setAnimation("main_clean_lottie/shoujijiasu.json");
            }
            break;
            case ANIM_ID_COOL_DOWN: {
                lottieAnimationView.setAnimation("main_clean_lottie/cpujiangwen.json");
            }
            break;
            case ANIM_ID_SPEED_TEST: {
                lottieAnimationView.setAnimation("main_clean_lottie/wifianquan.json");
            }
            break;

            case ANIM_ID_SAVE_POWER: {
                lottieAnimationView.setAnimation("main_clean_lottie/qianglishengdian.json");
            }
            break;
            case ANIM_ID_VIRUS_SCAN: {
                lottieAnimationView.setAnimation("main_clean_lottie/bingduchasha.json");
            }
            break;
            case ANIM_ID_LAG_SLOW: {
                lottieAnimationView.setAnimation("main_clean_lottie/kongjianqingli.json");
            }
            break;
            // finish() does not return from initView, so the listener, ad loading and launcher
            // registration below still run.
            default: {
                finish();
            }
            break;
        }

        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The flag is set before the ad flow starts, so onResume and onBackPressed see the
                // animation as finished from then on.
                isAnimationEnd = true;
                showInterAd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        preloadInterAdIfNeeded();
        preloadNativeAd();
        // The banner uses the same doubled height as the native preload.
        AdManager.showBanner(this, flAdContainer, AdManager.bannerWidth, AdManager.bannerHeight * 2, null);

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing through the left icon stops playback and leaves without any ad or result
                // screen.
                lottieAnimationView.cancelAnimation();
                finish();
            }
        });
        // Only the result code from OptimizeFinishActivity is forwarded to this activity's caller;
        // its data is dropped.
        requestDataLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        setResult(result.getResultCode());
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Only a still-running animation is cancelled, so that ending it does not trigger the ad
        // flow while back is handled.
        if (!isAnimationEnd) {
            lottieAnimationView.cancelAnimation();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes any OptimizeFinishActivity already on the activity stack, so an earlier result
        // screen does not stay under this flow.
        ActivityStack.getInstance(this).finishActivity(OptimizeFinishActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a later resume, once the animation has ended and an ad was shown, the flow is
        // completed here. On the first resume, or in any other case, playback starts.
        if (!isFirstResume() && isAnimationEnd && isPlayedAd) { // 所有的展示与广告加载都已完成
            hideLoading();
            finishDelay();
            showResultActivity();
        } else {
            // The flag is reset to FALSE when it was set; in both branches the animation plays.
            boolean shouldShowSplash = CacheStore.get("should_show_splash", Boolean.FALSE);
            if (shouldShowSplash) {
                CacheStore.put("should_show_splash", Boolean.FALSE);
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.playAnimation();
            }
        }
    }

    /**
     * Passed as a Serializable extra. Any value other than NORMAL changes the intent flags in
     * getShowIntent.
     */
    public enum ShowType {
        // 正常显示
        NORMAL,
        // widget显示
        WIDGET,
        // 通知栏点击
        NOTIFICATION
    }
}
