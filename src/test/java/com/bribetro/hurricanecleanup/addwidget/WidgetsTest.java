/*
 * Robolectric tests for the home-screen widgets and the screens that add them. Widgets are created
 * through the shadow AppWidgetManager, their RemoteViews are inflated, and their text and progress
 * values are read back. Clicks are followed to the activity they start, which for most widgets is
 * the clean animation screen with a given animation id. Other tests check that a widget update
 * queues background work, that the add buttons pin one widget per provider, and that the guide
 * list shows its steps.
 */
package com.bribetro.hurricanecleanup.addwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.cleaner.common.cache.CacheStats;
import app.widget.BatteryWidgetProvider;
import app.widget.StorageWidgetProvider;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.main.CleanAnimationActivity;
import com.bribetro.hurricanecleanup.main.MainActivity;
import com.cleaner.core.clean.StorageFormatter;
import com.telverix.games.lib_pops.PopLibManager;
import com.telverix.games.lib_pops.appwidget.DesktopAppWidgetProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the widget manager, which creates widgets and returns the inflated view for a
     * widget id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Clicks the view and returns the activity intent it started. */
    private Intent click(View view) {
        view.performClick();
        // The click's work may be posted to the main looper, so the looper is drained before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Asserts that the target is the clean animation screen and returns its animation id, or -1
     * when the extra is absent.
     */
    private static int animId(Intent intent) {
        assertEquals(CleanAnimationActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getIntExtra(CleanAnimationActivity.EXTRA_ANIM_ID, -1);
    }

    private static int progress(View root, int id) {
        return ((ProgressBar) root.findViewById(id)).getProgress();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetFillsItsViewsAndItsClickOpensItsFunction() {
        // Shifting left by 30 multiplies by 2^30, so this is 48 GiB used out of 128 GiB.
        CacheStats.setUseStorageSize(48L << 30);
        CacheStats.setTotalStorageSize(128L << 30);
        View storage = widgets.getViewFor(widgets.createWidget(StorageWidgetProvider.class, R.layout.overview_storage_card_widget));
        assertEquals(StorageFormatter.format(app, 48L << 30, 128L << 30), text(storage, R.id.storage_usage));
        // 48 / 128 = 37.5 and the bar shows 37, so the fraction is truncated, not rounded.
        assertEquals(37, progress(storage, R.id.storage_progress));
        assertEquals(1, animId(click(storage.findViewById(R.id.storage_root_layout))));

        // The battery shadow reports 15% capacity, which the widget is expected to show as the low
        // state.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);
        View battery = widgets.getViewFor(widgets.createWidget(BatteryWidgetProvider.class, R.layout.overview_battery_card_widget));
        assertEquals("15%", text(battery, R.id.battery_percentage));
        assertEquals(app.getString(R.string.overview_battery_low), text(battery, R.id.battery_status));
        assertEquals(15, progress(battery, R.id.battery_progress));
        assertEquals(5, animId(click(battery.findViewById(R.id.root_layout))));

        View full = widgets.getViewFor(widgets.createWidget(FullWidgetReceiver.class, R.layout.layout_full_widget));
        // The clock text is two digits, a colon, then two digits, whatever the current time is.
        assertTrue(text(full, R.id.tvTime).matches("\\d\\d:\\d\\d"));
        assertFalse(text(full, R.id.tvDate).isEmpty());
        assertEquals(20, progress(full, R.id.progressBattery));
        assertEquals(50, progress(full, R.id.progressFullStorage));
        assertEquals(80, progress(full, R.id.progressFullBattery));
        assertEquals(2, animId(click(full.findViewById(R.id.widget_storage))));
        assertEquals(3, animId(click(full.findViewById(R.id.widget_battery))));
        assertEquals(10, animId(click(full.findViewById(R.id.widget_clock))));

        // The pop library manager is a shared singleton, so the start activity is set for this
        // check only and cleared afterwards.
        PopLibManager.getInstance().setAppWidgetStartActivity(MainActivity.class);
        View desktop = widgets.getViewFor(widgets.createWidget(DesktopAppWidgetProvider.class, R.layout.layout_desktop_app_widget));
        assertEquals(MainActivity.class.getName(),
                click(desktop.findViewById(R.id.rl_app_widget_root)).getComponent().getClassName());
        // Reset so that later tests do not inherit the start activity.
        PopLibManager.getInstance().setAppWidgetStartActivity(null);
    }

    @Test
    public void widgetUpdateQueuesTheBackupWorker() throws Exception {
        // Creating a widget runs the provider's update. That update is expected to enqueue work
        // under the backup tag.
        widgets.createWidget(FullWidgetReceiver.class, R.layout.layout_full_widget);
        // get() blocks until WorkManager returns the list of work with this tag.
        List<WorkInfo> queued = WorkManager.getInstance(app).getWorkInfosByTag("BACKUP_WORKER_TAG").get();
        assertFalse(queued.isEmpty());
        assertEquals(WorkInfo.State.ENQUEUED, queued.get(0).getState());
    }

    @Test
    public void addButtonsIssueThePinRequestForTheirProvider() {
        // Without this the shadow manager rejects pin requests, and no widget ids would be
        // created.
        widgets.setRequestPinAppWidgetSupported(true);
        AddWidgetActivity activity = Robolectric.buildActivity(AddWidgetActivity.class).setup().get();
        activity.btnAddWidgetFull.performClick();
        activity.btnAddWidgetStorage.performClick();
        activity.btnAddWidgetBattery.performClick();

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        for (Class<?> provider : new Class<?>[]{FullWidgetReceiver.class, StorageWidgetProvider.class, BatteryWidgetProvider.class}) {
            // Exactly one id for each provider shows that each button pinned its own widget and no
            // other.
            assertEquals(1, manager.getAppWidgetIds(new ComponentName(app, provider)).length);
        }
    }

    @Test
    public void guideListsItsTwoSteps() {
        AddWidgetGuideActivity activity = Robolectric.buildActivity(AddWidgetGuideActivity.class).setup().get();
        RecyclerView rv = activity.rvSetting;
        // The list must be measured and laid out before view holders exist. Without this,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        assertEquals(2, rv.getAdapter().getItemCount());
        View second = rv.findViewHolderForAdapterPosition(1).itemView;
        // Step numbers shown are one-based, so adapter position 1 shows "2".
        assertEquals("2", text(second, R.id.tvNum));
        assertEquals(activity.getString(R.string.widget_guide_step2_title), text(second, R.id.tvTitle));
        assertEquals(activity.getString(R.string.widget_guide_step2_subtitle), text(second, R.id.tvContent));
    }
}
