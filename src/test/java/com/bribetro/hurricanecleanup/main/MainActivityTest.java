/*
 * Robolectric tests for the home screen. They click each grid item and play the clean animation
 * task to its end with runTask, then check the result screen's extras. They also check how the
 * home score changes after a clean, what happens when all-files access is granted or denied, and
 * where the top-bar buttons and drawer rows lead. Time is moved forward with runFor, and started
 * intents are drained with nextStarted, which drops any that do not match.
 */
package com.bribetro.hurricanecleanup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.prefs.AppGlobals;

import com.airbnb.lottie.LottieTask;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.addwidget.AddWidgetActivity;
import com.bribetro.hurricanecleanup.clean.JunkCleanActivity;
import com.bribetro.hurricanecleanup.common.activity.WebViewActivity;
import com.bribetro.hurricanecleanup.optimize.OptimizeFinishActivity;
import com.bribetro.hurricanecleanup.settings.SettingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Lottie work runs synchronously so animations do not wait on a background thread.
        LottieTask.EXECUTOR = Runnable::run;
    }

    /**
     * Package-private so that other tests in this package can reuse it. It steps the looper clock
     * 100 ms at a time and sleeps 10 ms of real time each step so that worker threads can post
     * back.
     */
    static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** The next started screen of this type, skipping the others. */
    private Intent nextStarted(Class<?> type) {
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // Intents with no component, such as action-only intents, are skipped instead of
            // causing a null dereference.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Plays one optimize task to its end and returns the result screen it opens. */
    private Intent runTask(Intent showIntent) throws InterruptedException {
        // Three seconds of looper time lets the animation finish. The task must then be finishing
        // and must have opened the result screen.
        try (ActivityController<CleanAnimationActivity> task = Robolectric.buildActivity(CleanAnimationActivity.class, showIntent).setup()) {
            runFor(3000);
            assertTrue(task.get().isFinishing());
            return nextStarted(OptimizeFinishActivity.class);
        }
    }

    /**
     * The MANAGE_EXTERNAL_STORAGE app op for this app's uid decides whether all-files access
     * counts as granted.
     */
    private void allFilesAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    private View row(RecyclerView list, int position) {
        // Throws a NullPointerException if the row has not been laid out yet.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void eachOfTheFourGridItemsReachesItsResultScreenWithItsOwnTitle() throws Exception {
        // Parallel arrays: the grid item at position i should lead to titles[i] and function id
        // functions[i].
        int[] titles = {R.string.boost_result_title, R.string.cooler_result_title, R.string.speed_test_result_title, R.string.save_power_result_title};
        int[] functions = {20, 21, 24, 22};
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            for (int i = 0; i < 4; i++) {
                // Lets the home screen settle after the previous task before the next click.
                runFor(100);
                row(main.get().rvFunction, i).performClick();
                Intent result = runTask(nextStarted(CleanAnimationActivity.class));
                assertEquals(app.getString(titles[i]), result.getStringExtra("commontransition_title_text"));
                assertEquals(functions[i], result.getIntExtra("function_int", 0));
            }
        }
    }

    @Test
    public void finishedCleanTaskRaisesTheHomeScoreIntoTheTopBand() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The score starts at 50 or below. After a clean it must rise above 85 and use the
            // primary colour.
            assertTrue(Integer.parseInt(main.get().tvProgress.getText().toString()) <= 50);
            Intent result = runTask(CleanAnimationActivity.getShowIntent(app, CleanAnimationActivity.ANIM_ID_CLEAN, CleanAnimationActivity.ShowType.NORMAL));
            assertNotNull(result);
            runFor(100);
            assertTrue(Integer.parseInt(main.get().tvProgress.getText().toString()) > 85);
            assertEquals(app.getColor(R.color.colorPrimary), main.get().tvProgress.getCurrentTextColor());
        }
    }

    @Test
    public void grantedPermissionStartsTheHomeScanAndShowsItsSize() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // Polls for up to 50 steps of 100 ms, stopping as soon as the junk size becomes
            // visible.
            for (int i = 0; i < 50 && main.get().tvJunkSize.getVisibility() != View.VISIBLE; i++) {
                runFor(100);
            }
            assertEquals(View.VISIBLE, main.get().tvJunkSize.getVisibility());
            assertTrue(main.get().tvJunkSize.getText().toString().endsWith("of junk found"));
            // The first launch also opens the automatic clean once.
            assertNotNull(nextStarted(JunkCleanActivity.class));
        }
    }

    @Test
    public void deniedPermissionStartsNothing() throws Exception {
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            Intent ask = shadowOf(app).getNextStartedActivity();
            // Denied access makes the home screen open the system settings page for all-files
            // access.
            assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.getAction());
            // Returns "cancelled" from that page, as if the user backed out without granting
            // access.
            shadowOf(main.get()).receiveResult(ask, Activity.RESULT_CANCELED, null);
            runFor(1000);
            // The size label stays INVISIBLE and the big button has no animation, so no scan
            // started.
            assertEquals(View.INVISIBLE, main.get().tvJunkSize.getVisibility());
            assertNull(main.get().ivBigCleanButton.getAnimation());
            assertNull(nextStarted(JunkCleanActivity.class));
        }
    }

    @Test
    public void drawerRowsAndAddWidgetButtonOpenTheirTargets() throws Exception {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = main.get();
            activity.ivRight.performClick();
            assertNotNull(nextStarted(AddWidgetActivity.class));

            activity.ivLeft.performClick();
            runFor(300);
            RecyclerView rows = activity.getWindow().getDecorView().findViewById(R.id.rv);

            // With checkActivities on, starting an intent that no activity resolves throws. The
            // first row's intent has no handler here, which leads to the single toast.
            shadowOf(app).checkActivities(true); // no store app here
            row(rows, 0).performClick();
            shadowOf(app).checkActivities(false);
            runFor(100);
            assertEquals(1, ShadowToast.shownToastCount());

            row(rows, 1).performClick();
            Intent chooser = shadowOf(app).getNextStartedActivity();
            // Skips started intents until the chooser that wraps the mail intent appears.
            while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
                chooser = shadowOf(app).getNextStartedActivity();
            }
            // The chooser carries the real intent under EXTRA_INTENT: a SENDTO to the feedback
            // address.
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:" + AppGlobals.getFeedbackEmail(), mail.getDataString());

            row(rows, 2).performClick();
            assertEquals(AppGlobals.getPrivacyUrl(), nextStarted(WebViewActivity.class).getStringExtra("url"));

            row(rows, 3).performClick();
            assertNotNull(nextStarted(SettingActivity.class));
        }
    }
}
