/*
 * Runs the launch screens under Robolectric: the first-run consent screen with its privacy box and
 * Start button, the returning path that shows a splash ad, and the warm-start splash. Looper time
 * is advanced in 100 ms steps with short real sleeps, so work on other threads can post back.
 * Results are read from the next started intent, the finishing state, Prefs consent, and the
 * static clean result on App. setUp resets that result through App.setCleanResult and sets the
 * fetch status to true, so each test begins from the same state. The ad tests count views added to
 * the ad container to see that an ad was placed.
 */
package com.bribetro.hurricanecleanup.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

import app.ads.AdManager;
import app.remoteconfig.RemoteConfigManager;
import app.ui.widget.prefs.Prefs;

import com.bribetro.hurricanecleanup.App;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.main.MainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Robolectric's application for the current test; assertStarted reads the activities started
     * through its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        App.setCleanResult(null);
        // The fetch is reported once per JVM through postValue; if an earlier test ended before
        // that post ran, the report would never reach this one.
        ((MutableLiveData<Boolean>) RemoteConfigManager.observeFetchStatus()).setValue(true);
    }

    /**
     * Each round advances 100 ms of looper time, then sleeps 10 ms of real time. The count rounds
     * up to whole rounds: runFor(150) runs two rounds, at t = 0 and t = 100, covering 200 ms,
     * while runFor(0) runs none.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Reads App's private static sCleanResult by reflection; if the field is renamed,
     * getDeclaredField throws NoSuchFieldException and the test errors.
     */
    private static Object cleanResultOnApp() throws Exception {
        Field field = App.class.getDeclaredField("sCleanResult");
        field.setAccessible(true);
        return field.get(null);
    }

    /** Counts the views the ad library puts into the container while it shows an ad. */
    private static int[] countAdViews(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.flSplashAdContainer);
        // A one-element array lets the anonymous listener raise a count that the caller still
        // holds. Setting this listener replaces any hierarchy listener already on the container,
        // and removals are not counted.
        int[] added = {0};
        container.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    private void assertStarted(Class<? extends Activity> type) {
        // Consumes the next started intent; the assertion fails when nothing was started or when
        // it targets another class.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstRunWithTheBoxUncheckedStaysOnTheConsentScreen() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity activity = splash.get();
            // The consent box starts checked, so the test must untick it before tapping Start.
            assertTrue(activity.chkPrivacy.isChecked());
            activity.chkPrivacy.setChecked(false);
            activity.btnStart.performClick();
            runFor(1000);
            assertFalse(Prefs.isPrivacyAgreed());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(View.VISIBLE, activity.llBottomFunction.getVisibility());
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void firstRunWithTheBoxCheckedReachesHomeWithConsentStoredAndTheCleanResultOnApp() throws Exception {
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            splash.get().btnStart.performClick();
            // Polls up to 50 times, 100 ms of looper time each (about 5 s in all), and stops early
            // once the clean result is set. The checks after the loop then run whether or not it
            // appeared.
            for (int i = 0; i < 50 && cleanResultOnApp() == null; i++) {
                runFor(100);
            }
            assertTrue(Prefs.isPrivacyAgreed());
            assertStarted(MainActivity.class);
            assertTrue(splash.get().isFinishing());
            assertNotNull(cleanResultOnApp());
        }
    }

    @Test
    public void returningRunShowsTheSplashAdAndReachesHome() throws Exception {
        // Marking consent as already given takes the returning path, where the bottom consent
        // controls are expected to be hidden.
        Prefs.setPrivacyAgreed(true);
        AdManager.initSdk(app); // done at start-up once consent is stored
        // Only create runs here, so the view counter is attached before start and resume, when the
        // ad may be added.
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create()) {
            int[] adViews = countAdViews(splash.get());
            splash.start().postCreate(null).resume().visible();
            runFor(1000);
            assertEquals(View.GONE, splash.get().llBottomFunction.getVisibility());
            assertTrue(adViews[0] > 0);
            assertStarted(MainActivity.class);
            assertTrue(splash.get().isFinishing());
        }
    }

    @Test
    public void warmStartSplashFinishesAfterItsAd() throws Exception {
        AdManager.initSdk(app);
        try (ActivityController<HotSplashActivity> hot = Robolectric.buildActivity(HotSplashActivity.class).create()) {
            int[] adViews = countAdViews(hot.get());
            // The warm-start splash must still be open before its lifecycle runs, and it is
            // expected to finish by itself after the ad.
            assertFalse(hot.get().isFinishing());
            hot.start().postCreate(null).resume().visible();
            runFor(1000);
            assertTrue(adViews[0] > 0);
            assertTrue(hot.get().isFinishing());
        }
    }
}
