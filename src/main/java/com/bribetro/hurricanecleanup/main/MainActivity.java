/*
 * Runs the home screen of a cleaner app. On creation it asks for storage permissions and then runs
 * a junk scan. The scan's progress and total set the big clean button's spin, colour and "junk
 * found" label. A 0–100 score, saved in Prefs, is drawn by setCleanProgressView: view setup gives
 * it a random low value, and a TimeValue event later swaps in a random high one. The function
 * tiles and both clean buttons open screens through requestDataLauncher, whose result callback
 * offers to pin a home-screen widget once. View setup may also start a widget service or worker.
 */
package com.bribetro.hurricanecleanup.main;

import lib.base.common.util.DensityUtil2;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import core.app.common.tree.JunkType;
import app.cleaner.common.model.IndexedTriple;
import core.app.common.util.FileSizeUtil;
import com.cleaner.core.clean.StorageFormatter;
import app.ui.widget.util.SizeFormatter;
import core.app.common.util.ScanType;
import core.app.common.util.JunkScanner;
import com.cleaner.core.clean.PermissionUtils;
import app.ads.AdManager;
import app.remoteconfig.FirebaseEventLogger;
import app.remoteconfig.RemoteConfigManager;
import app.ui.widget.prefs.Prefs;
import app.main.common.support.log.AdLog;
import app.process.ThreadUtils;
import com.cleaner.core.event.TimeValue;
import app.cleaner.common.cache.CacheStats;
import com.lxj.xpopup.XPopup;
import frequency.cap.AdFrequencyCap;
import org.task.ResultCallback;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bribetro.hurricanecleanup.addwidget.BackupWorker;
import com.bribetro.hurricanecleanup.addwidget.WidgetService;
import com.bribetro.hurricanecleanup.addwidget.AddWidgetActivity;
import com.bribetro.hurricanecleanup.addwidget.FullWidgetReceiver;
import com.bribetro.hurricanecleanup.clean.JunkCleanActivity;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;
import com.bribetro.hurricanecleanup.common.widget.decoration.GridSpaceItemDecoration;
import com.tencent.games.lib_pops.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.cleanProgressBar)
    public CleanProgressBar cleanProgress;
    @BindView(R.id.tvProgress)
    public TextView tvProgress;
    @BindView(R.id.tvProgressSymbol)
    public TextView tvProgressSymbol;
    @BindView(R.id.btnOneKeyClean)
    public Button btnOneKeyClean;
    @BindView(R.id.ivBigCleanButton)
    public ImageView ivBigCleanButton;
    @BindView(R.id.tvBigCleanButton)
    public TextView tvBigCleanButton;

    @BindView(R.id.rvFunction)
    public RecyclerView rvFunction;
    @BindView(R.id.rvTools)
    public RecyclerView rvTools;
    @BindView(R.id.flAdContainer)
    public FrameLayout flAdContainer;

    @BindView(R.id.tv_junk_size)
    public TextView tvJunkSize;

    /**
     * Adapter for the 2-column function grid; its click listener reads items back through it by
     * position.
     */
    private BaseQuickAdapter<IndexedTriple, BaseViewHolder> mAdapterMainFunctions;
    /**
     * Registered in initMainFunctionsView, so onCleanButtonClick and the tile clicks can only
     * launch after that method has run. Every screen started through it ends in the same
     * widget-offer callback, whatever result it returns.
     */
    private ActivityResultLauncher requestDataLauncher;

    /**
     * Spinning animation loaded in onCreate; it is started on the big button when a scan begins
     * and cleared when the scan finishes or fails.
     */
    private Animation rotateAnimation;

    /**
     * The two branches differ only in the permissions requested: from Android 11 (R) on,
     * MANAGE_EXTERNAL_STORAGE is added. Both run the same onGranted steps.
     */
    private void autoScan() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionUtils.Callback.request(this, new PermissionUtils.Callback() {
                @Override
                public void onGranted() {
                    // The first-launch auto clean happens at most once. The flag is written before
                    // the clean screen opens, so a later grant finds it set and skips straight to
                    // the scan.
                    if (!Prefs.isAutoCleanedInFirstLaunch()) {
                        if (RemoteConfigManager.getInstance().isAutoClearInFirstLaunch()) {
                            Prefs.setAutoCleanedInFirstLaunch(true);
                            onCleanButtonClick();
                        }
                    }
                    // The scan runs on every grant, whether or not the auto clean was just
                    // launched.
                    scanJunk();
                }

                @Override
                public void onDenied() {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else {
            PermissionUtils.Callback.request(this, new PermissionUtils.Callback() {
                @Override
                public void onGranted() {
                    if (!Prefs.isAutoCleanedInFirstLaunch()) {
                        if (RemoteConfigManager.getInstance().isAutoClearInFirstLaunch()) {
                            Prefs.setAutoCleanedInFirstLaunch(true);
                            onCleanButtonClick();
                        }
                    }
                    scanJunk();
                }

                @Override
                public void onDenied() {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Pinning needs Android 8 (O) or later and a launcher that supports pin requests. In every
     * other case the method only logs and returns.
     */
    private void doAddWidget() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
            ComponentName myProvider = new ComponentName(getThisActivity(), FullWidgetReceiver.class);

            Bundle bundle = new Bundle();
            bundle.putString("ggg", "ggg");
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedWidgetCallbackIntent = new Intent(getThisActivity(),
                        FullWidgetReceiver.class);

                PendingIntent successCallback;
                // From Android 12 (S) a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is used there; older versions use FLAG_ONE_SHOT instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    successCallback = PendingIntent.getBroadcast(this, 123,
                            pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    successCallback = PendingIntent.getBroadcast(this, 123,
                            pinnedWidgetCallbackIntent, PendingIntent.FLAG_ONE_SHOT);
                }

                // The system shows its own confirmation. successCallback, a broadcast to
                // FullWidgetReceiver, is meant to fire once the user accepts.
                appWidgetManager.requestPinAppWidget(myProvider, bundle, successCallback);
            } else {
                AdLog.debug(TAG, "doAddWidget()==>isRequestPinAppWidgetSupported=false");
            }
        } else {
            AdLog.debug(TAG, "doAddWidget()==>Build.VERSION.SDK_INT < Build.VERSION_CODES.O");
        }
    }

    /**
     * Runs on a background thread from initValue. Index 0 is stored as used size and index 1 as
     * total size.
     */
    private long[] getDiskStorageSize() {
        return StorageFormatter.getStorageSize(getThisActivity());
    }

    /**
     * nextInt(11) yields 0..10, so the score is 86..96. That is always above 85, the good (green)
     * band in setCleanProgressView.
     */
    private int getGreenProgress() {
        Random random = new Random();
        return random.nextInt(11) + 86;
    }

    /**
     * nextInt(46) yields 0..45, so the score is 5..50. That is always 55 or below, the danger band
     * in setCleanProgressView.
     */
    private int getRedOrYellowProgress() {
        Random random = new Random();
        return random.nextInt(46) + 5;
    }

    /**
     * Always ends with a fresh 5..50 score, which is drawn and saved to Prefs for the next visit.
     */
    private void greenToRed() {
        int lastProgress = Prefs.getMainProgress();
        if (!isGreenProgress(lastProgress)) {
            lastProgress = getGreenProgress();
        }
        int currentProgress = getRedOrYellowProgress();
        setCleanProgressView(currentProgress);
        Prefs.setMainProgress(currentProgress);
    }

    private void initCleanProgressView() {
        greenToRed();
    }

    /**
     * The first value of each IndexedTriple is the tile id used by the click switch; the second is
     * an icon resource and the third a title string resource.
     */
    private void initMainFunctionsView() {
        List<IndexedTriple> functionList = new ArrayList<>();
        functionList.add(new IndexedTriple(1, R.mipmap.ic_function_boost, R.string.function_boost));
        functionList.add(new IndexedTriple(2, R.mipmap.ic_function_cooler, R.string.function_cooler));
        functionList.add(new IndexedTriple(3, R.mipmap.ic_function_network, R.string.network_title));
        functionList.add(new IndexedTriple(4, R.mipmap.ic_function_battery, R.string.function_battery));
        mAdapterMainFunctions = new BaseQuickAdapter<IndexedTriple, BaseViewHolder>(R.layout.item_main_function, functionList) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, IndexedTriple indexedTriple) {
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                TextView tvTitle = holder.getView(R.id.tvTitle);
                ivIcon.setImageResource(indexedTriple.second);
                tvTitle.setText(indexedTriple.third);
            }
        };
        mAdapterMainFunctions.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The first value of each item picks the screen.
                switch (mAdapterMainFunctions.getItem(position).first) {
                    case 1:
                        FirebaseEventLogger.logEvent(getThisActivity(), "PhoneBoost");
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_BOOST, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                    case 2:
                        FirebaseEventLogger.logEvent(getThisActivity(), "CPUCooler");
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_COOL_DOWN, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                    case 3:
                        FirebaseEventLogger.logEvent(getThisActivity(), "NetWorkQuality");
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_SPEED_TEST, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                    case 4:
                        FirebaseEventLogger.logEvent(getThisActivity(), "BatterSaver");
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_SAVE_POWER, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                    case 5:
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_VIRUS_SCAN, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                    case 6:
                        requestDataLauncher.launch(CleanAnimationActivity.getShowIntent(getThisActivity(), CleanAnimationActivity.ANIM_ID_LAG_SLOW, CleanAnimationActivity.ShowType.NORMAL));
                        break;
                }
            }
        });

        // Four tiles in 2 columns make 2 rows, held in a fixed 192dp height.
        rvFunction.setLayoutManager(new GridLayoutManager(getThisActivity(), 2));
        rvFunction.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil2.dp2px(8f), DensityUtil2.dp2px(8f)));
        rvFunction.setAdapter(mAdapterMainFunctions);
        rvFunction.getLayoutParams().height = DensityUtil2.dp2px(192);
        requestDataLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Offers the widget at most once. The Prefs flag is set right after the request,
                // whether or not the user accepts the pin.
                if (RemoteConfigManager.getInstance().isEnableShowWidget() && !Prefs.isShowWidget()) {
                    doAddWidget();
                    Prefs.setShowWidget(true);
                }
            }
        });
    }

    /**
     * The extra tells JunkCleanActivity to use the same HOME_JUNK scan type that scanJunk uses
     * here. The result goes back to the widget-offer callback.
     */
    private void onCleanButtonClick() {
        FirebaseEventLogger.logEvent(this, "JunkClean");
        Intent intent = new Intent(this, JunkCleanActivity.class);
        intent.putExtra("JunkType", ScanType.HOME_JUNK.getValue());
        requestDataLauncher.launch(intent);
    }

    /**
     * Called after a clean finishes. It draws and saves a fresh 86..96 score, the green band.
     */
    private void redToGreen() {
        int lastProgress = Prefs.getMainProgress();
        int currentProgress = getGreenProgress();
        setCleanProgressView(currentProgress);
        Prefs.setMainProgress(currentProgress);
    }

    private void scanJunk() {
        JunkScanner.instance.scan(new JunkScanner.ScanListener() {
            @Override
            public void onScanCancel() {

            }

            @Override
            public void onScanStart() {
                // Marks the shared scanning state in FileSizeUtil with this activity. onScanFinish
                // sets it back to false.
                AdLog.info("CleanSDK", "onScanStart");
                ivBigCleanButton.startAnimation(rotateAnimation);
                tvJunkSize.setText(R.string.main_scanning);
                FileSizeUtil.setScanning(true, MainActivity.this);
            }

            @Override
            public void onJunkFound(@NonNull String path, long size) {

            }

            @Override
            public void onScanFinish(long totalSize, @NonNull HashMap<JunkType, List<?>> resultMap) {

                // 1 << 30 is 1,073,741,824 bytes (1 GiB). A total at or above that shows the
                // danger button, and anything smaller, even 0, shows the warning button.
                if (totalSize >= (1 << 30)) {
                    ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_danger);
                    tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_danger));
                } else {
                    ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_warning);
                    tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_warning));
                }
                // formatSize returns the number and the unit as separate strings. They are joined,
                // as in "1.2" + "GB", and put into the main_junk_found format.
                String[] junkSize = SizeFormatter.formatSize(totalSize, 1);
                AdLog.info("CleanSDK", "onScanFinish:" + "junkSize:" + junkSize[0] + junkSize[1]);
                String value = junkSize[0] + junkSize[1];
                String text = String.format(getString(R.string.main_junk_found), value);
                // Html.fromHtml renders any markup in the formatted string resource. The label is
                // then made visible, because onResume may have hidden it.
                tvJunkSize.setText(Html.fromHtml(text));
                tvJunkSize.setVisibility(View.VISIBLE);
                ivBigCleanButton.clearAnimation();
                FileSizeUtil.setScanning(false, MainActivity.this);
            }

            @Override
            public void onError(int errCode, @NonNull String msg) {
                AdLog.info("CleanSDK", "onError");
                ivBigCleanButton.clearAnimation();
            }
        }, ScanType.HOME_JUNK);
    }

    /**
     * The label shows the raw value, but colours come from a copy clamped to 5..95. For example,
     * 50 gives danger colours, 70 warning and 90 good (colorPrimary for the score text). A value
     * such as 100 is shown as 100 but coloured as 95.
     */
    private void setCleanProgressView(int progress) {
        cleanProgress.setProgress(progress);
        tvProgress.setText(String.valueOf(progress));
        int tempProgress = progress;
        if (tempProgress >= 95) {
            tempProgress = 95;
        }
        if (tempProgress <= 5) {
            tempProgress = 5;
        }
        int progressColorResId;
        if (tempProgress <= 55) {
            progressColorResId = getResources().getColor(R.color.score_danger);
        } else if (tempProgress <= 85) {
            progressColorResId = getResources().getColor(R.color.score_warning);
        } else {
            progressColorResId = getResources().getColor(R.color.colorPrimary);
        }
        tvProgress.setTextColor(progressColorResId);
        tvProgressSymbol.setTextColor(progressColorResId);
        // Uses the same 55/85 thresholds as the score colour, so the big button's icon and text
        // always match the score band.
        if (tempProgress <= 55) {
            tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_danger));
            ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_danger);
        } else if (tempProgress <= 85) {
            tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_warning));
            ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_warning);
        } else {
            tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_good));
            ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_good);
        }
    }

    /**
     * First draws fromValue. It then sleeps 1 second through ThreadUtils before a 2-second
     * decelerating animation, which redraws the score on each frame. For example, 20 to 90 moves
     * through the danger, warning and good colours along the way.
     */
    private void showCleanProgressAnim(int fromValue, int toValue) {
        setCleanProgressView(fromValue);
        ThreadUtils.getHelper().execute(() -> ThreadUtils.sleep(1000)).then(new ResultCallback<Void>() {
            @Override
            public void onResult(Void item) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(fromValue, toValue);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.setDuration(2000);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int newProgress = (int) animation.getAnimatedValue();
                        setCleanProgressView(newProgress);
                    }
                });
                valueAnimator.start();
            }
        });
    }

    @Override
    public void initValue() {
        super.initValue();
        // The storage query runs off the main thread. The result is cached in CacheStats for other
        // screens to read.
        ThreadUtils.getHelper().submit(() -> getDiskStorageSize()).then(new ResultCallback<long[]>() {
            @Override
            public void onResult(long[] item) {
                CacheStats.setUseStorageSize(item[0]);
                CacheStats.setTotalStorageSize(item[1]);
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(getThisActivity()).dismissOnBackPressed(true).dismissOnTouchOutside(true).asCustom(new MainDrawerPopupView(getThisActivity())).show();
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getThisActivity(), AddWidgetActivity.class);
                startActivity(intent);
            }
        });

        //快速清理点击
        btnOneKeyClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCleanButtonClick();
            }
        });
        //大按钮点击
        ivBigCleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanButtonClick();
            }
        });

        // The score is set before the grid is built. initMainFunctionsView also registers
        // requestDataLauncher, which the clean buttons above need when they are clicked.
        initCleanProgressView();
        initMainFunctionsView();
        //桌面插件
        if (RemoteConfigManager.getInstance().isEnableShowWidget()) {
            // The running check matches by simple class name, so the service is not started twice
            // while it is alive.
            if (!isServiceRunning(getThisActivity(), WidgetService.class.getSimpleName())) {
                Intent intent = new Intent(getThisActivity(), WidgetService.class);
                // From Android 12 (S), a BackupWorker is queued to run after 30 seconds instead of
                // a service being started. Android 8–11 needs startForegroundService, and older
                // versions use a plain startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    OneTimeWorkRequest uploadWorkRequest = new OneTimeWorkRequest.Builder(BackupWorker.class).
                            setInitialDelay(30, TimeUnit.SECONDS)
                            .addTag("BACKUP_WORKER_TAG").build();
                    WorkManager.getInstance(getThisActivity()).enqueue(uploadWorkRequest);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
            }
        }
    }

    /**
     * Checks at most 30 running services, as returned by getRunningServices. A service counts as a
     * match if its full class name contains serviceName anywhere, so a shorter name can match more
     * classes.
     */
    public boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(30);

        boolean isServiceRunning = false;
        if (runningServices.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServices.size(); i++) {
            if (runningServices.get(i).service.getClassName().contains(serviceName)) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }

    /**
     * Delivered on the main thread, so redToGreen can touch views directly. The event's value is
     * not used; only its arrival matters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCacheCleanFinishEvent(TimeValue timeValue) {
        redToGreen();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.preloadInterVideo2(getThisActivity());
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_scan);
        // The permission request and any later scan start here, after the animation they use has
        // been loaded.
        autoScan();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when the frequency-cap check for "Junk_Clean" passes. In that case the button
        // goes back to the good look, whatever the last scan total or score band was.
        if (AdFrequencyCap.checkFrequencyCap(2, "Junk_Clean")) {//回来后，清除扫描持续旋转动画,还原之前的状态
            ivBigCleanButton.clearAnimation();
            tvJunkSize.setVisibility(View.INVISIBLE);
            ivBigCleanButton.setImageResource(R.mipmap.ic_clean_button_good);
            tvBigCleanButton.setTextColor(getResources().getColor(R.color.button_text_good));
        }
    }

    /**
     * Matches the good band in setCleanProgressView: above 85.
     */
    private boolean isGreenProgress(int progress) {
        return progress > 85; //绿色
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_main;
    }
}
