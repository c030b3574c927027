/*
 * Shows previews of three home-screen widgets and lets the user ask the launcher to pin each one:
 * a combined clock, memory, storage and battery widget, a storage widget and a battery widget.
 * initView sets up the toolbar and fills each preview from the clock, CacheStats and
 * BatteryManager. It then wires each add button to doAddWidget with the matching provider class
 * and builds a tappable line that opens AddWidgetGuideActivity. doAddWidget is the single path
 * into the pin API and reports each outcome with a short toast.
 */
package com.bribetro.hurricanecleanup.addwidget;

import base.common.lib.util.DateUtil;
import app.widget.BatteryWidgetProvider;
import app.widget.StorageWidgetProvider;
import app.main.common.support.log.AdLog;
import app.cleaner.common.cache.CacheStats;
import com.cleaner.core.clean.StorageFormatter;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.hy.common.libviews.toolbar.ToolBarView;
import com.bribetro.hurricanecleanup.common.activity.BaseActivity;
import com.tencent.games.lib_pops.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddWidgetActivity extends BaseActivity {
    /**
     * Tag for the AdLog lines written by doAddWidget when pinning cannot be requested.
     */
    private static final String TAG = AddWidgetActivity.class.getSimpleName();

    /**
     * The bound fields below are assigned by AddWidgetActivity_ViewBinding from the root view and
     * set back to null by its unbind.
     */
    @BindView(R.id.toolbar_view)
    public ToolBarView toolbarView;
    @BindView(R.id.layoutWidgetFull)
    public LinearLayout layoutWidgetFull;
    @BindView(R.id.btnAddWidgetFull)
    public Button btnAddWidgetFull;
    @BindView(R.id.llWidgetStorage)
    public LinearLayout llWidgetStorage;
    @BindView(R.id.btnAddWidgetStorage)
    public Button btnAddWidgetStorage;
    @BindView(R.id.llWidgetBattery)
    public LinearLayout llWidgetBattery;
    @BindView(R.id.btnAddWidgetBattery)
    public Button btnAddWidgetBattery;
    @BindView(R.id.tvButtonCourse)
    public TextView tvButtonCourse;

    /**
     * Shows the time on a 24-hour clock with zero padding, so 9:05 becomes 09:05, and the date in
     * the device locale with pattern MMM d, yyyy. The three bars get fixed values of 20, 50 and 80
     * rather than measured ones.
     */
    private void initWidgetViewFull() {
        TextView tvTime = findViewById(R.id.tvTime);
        TextView tvDate = findViewById(R.id.tvDate);
        ProgressBar progressMemory = findViewById(R.id.progressMemory);
        ProgressBar progressStorage = findViewById(R.id.progressFullStorage);
        ProgressBar progressBattery = findViewById(R.id.progressFullBattery);

        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int minute = now.get(Calendar.MINUTE);
        String time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        String date = DateUtil.formatDate(now.getTime(), new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()));
        tvTime.setText(time);
        tvDate.setText(date);

        progressMemory.setProgress(20);
        progressStorage.setProgress(50);
        progressBattery.setProgress(80);
    }

    private void initWidgetViewStorage() {
        TextView tvStorage = findViewById(R.id.tvStorage);
        ProgressBar progressStorage = findViewById(R.id.progressStorage);
        Button btnCleanNowStorage = findViewById(R.id.btnCleanNowStorage);

        // The text and the bar use the same two CacheStats values. The percentage goes through a
        // float and the cast truncates it: 30 used of 64 total is 46.875, shown as 46.
        String storageText = StorageFormatter.format(getThisActivity(), CacheStats.getUseStorageSize(), CacheStats.getTotalStorageSize());
        // 已用存储占总存储的百分比
        int progress = (int) (CacheStats.getUseStorageSize() * 100 / (float) CacheStats.getTotalStorageSize());

        tvStorage.setText(storageText);
        progressStorage.setProgress(progress);
    }

    private void initWidgetViewBattery() {
        TextView tvBatteryLevel = findViewById(R.id.tvBatteryLevel);
        TextView tvBatteryStatus = findViewById(R.id.tvBatteryStatus);
        ProgressBar progressBattery = findViewById(R.id.progressBattery);
        Button btnCleanNowBattery = findViewById(R.id.btnCleanNowBattery);

        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // BATTERY_PROPERTY_CAPACITY is the remaining charge as a whole percentage, so it is used
        // directly as the label and as the bar's progress.
        int batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);


        tvBatteryLevel.setText(batteryLevel + "%");
        // Exactly 20 counts as low; 21 and above show the normal status.
        if (batteryLevel <= 20) {
            tvBatteryStatus.setText(getString(R.string.battery_status_low));
        } else {
            tvBatteryStatus.setText(getString(R.string.battery_status_normal));
        }
        progressBattery.setProgress(batteryLevel);
    }

    @Override
    public void initView() {
        super.initView();


        toolbarView.setTitle(getResources().getString(R.string.add_widget_title));
        toolbarView.setOnBackClickListener(new ToolBarView.OnBackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        // The previews look up their own views with findViewById, so the layout must contain every
        // ID they use or these calls fail with a null view.
        initWidgetViewFull();
        initWidgetViewStorage();
        initWidgetViewBattery();

        // Each button passes its own provider class, which doAddWidget uses both as the widget
        // component and as the target of the success callback.
        btnAddWidgetFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAddWidget(FullWidgetReceiver.class);
            }
        });

        btnAddWidgetStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAddWidget(StorageWidgetProvider.class);
            }
        });

        btnAddWidgetBattery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doAddWidget(BatteryWidgetProvider.class);
            }
        });

        // Both colours are resolved against the current theme, so the course line follows
        // theme-specific colour values.
        ForegroundColorSpan lightColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.text_light, getTheme()));
        ForegroundColorSpan blueColorSpan = new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, getTheme()));

        // Only the action part of the course line carries this span; a tap opens the guide screen.
        ClickableSpan clickableCourseSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getThisActivity(),AddWidgetGuideActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉超链接下划线
                ds.setUnderlineText(false);
            }
        };

        String actionBtnText = getString(R.string.add_widget_course_action);

        String courseBtnText = getString(R.string.add_widget_course_text);
        // The two strings are joined. The first part gets the light colour, and the remainder gets
        // blue and the click span. For example, lengths 10 and 4 give a light range of [0,10) and
        // a blue, clickable range of [10,14).
        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(courseBtnText + actionBtnText)
                .setSpan(lightColorSpan, 0, courseBtnText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(blueColorSpan, courseBtnText.length(), (courseBtnText + actionBtnText).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(clickableCourseSpan, courseBtnText.length(), (courseBtnText + actionBtnText).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvButtonCourse.setText(span);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the guide would never open.
        tvButtonCourse.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Pinning needs API 26 or newer and a launcher that supports pin requests; every other case is
     * logged and answered with a toast instead.
     */
    private void doAddWidget(Class<?> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //获取AppWidgetManager的引用
            AppWidgetManager appWidgetManager = getSystemService(AppWidgetManager.class);
            //创建ComponentName实例，其中包含在应用中处理应用小部件广播的窗口小部件提供程序类的信息。
            ComponentName myComponentName = new ComponentName(getThisActivity(), clazz);
            //可选 ： 创造一个 Bundle实例 - extras - 包含新的小部件的固定请求的其他信息。
            Bundle extras = new Bundle();
            extras.putString("ggg", "ggg");
            //检查当前启动器是否支持固定Widget
            if (appWidgetManager.isRequestPinAppWidgetSupported()) {
                //如果设备支持请求应用组件，则创建一个PendingIntent，作为小部件添加后的回调，供应用组件使用。
                Intent pinnedWidgetCallbackIntent = new Intent(getThisActivity(), clazz);
                // requestPinAppWidget only starts the launcher's confirmation flow. The broadcast
                // PendingIntent is sent to the same provider class if the widget is actually
                // pinned. Because its component differs for each provider, request code 0 still
                // yields distinct intents.
                appWidgetManager.requestPinAppWidget(myComponentName, extras
                        ,
                        PendingIntent.getBroadcast
                                (getThisActivity(), 0
                                        , pinnedWidgetCallbackIntent, PendingIntent.FLAG_IMMUTABLE)
                );

                // The toast appears as soon as the request is sent, before the user accepts or
                // declines it in the launcher.
                ToastUtils.showShort("已请求添加");
            } else {
                // The launcher refuses pin requests, so the user only gets a toast and nothing is
                // added.
                AdLog.log(TAG, "doAddWidget()==>isRequestPinAppWidgetSupported=false");
                ToastUtils.showShort("权限未开");
            }
        } else {
            // The pin API does not exist below Android 8.0, so this branch only logs and informs
            // the user.
            AdLog.log(TAG, "doAddWidget()==>Build.VERSION.SDK_INT < Build.VERSION_CODES.O");
            ToastUtils.showShort("小于Android8.0");
        }
    }


    @Override
    public int onSetContentViewResId() {
        // This layout must supply every ID bound by the binding class and looked up in the init
        // methods above.
        return R.layout.activity_add_widget;
    }
}
