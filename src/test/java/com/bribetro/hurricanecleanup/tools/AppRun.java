/*
 * Keeps its own back stack of ActivityControllers so app screens move through the lifecycle in
 * device order. Each intent the app starts for one of its own classes is built and set up on top,
 * with the screen below paused before and stopped after. Each step idles the main looper 100 ms
 * and drains the started intents. It then drops screens that are finishing, restarting whichever
 * screen becomes the top, and saves the new front screen once. Intents for other packages or with
 * no component are only logged. The loop ends after 400 steps or when the stack empties, and
 * whatever remains is torn down from the top.
 */
package com.bribetro.hurricanecleanup.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and follows its own flow for 40 s of app time, saving each
 * screen that comes to the front as target/screens/NN-Name.png. The one thing it does as a user
 * would: tap Start on the first-run consent screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppRun {
    /**
     * Ordered bottom to top; the last element is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The activity saved last. capture skips a top that is the same object, so a screen is saved
     * again only after another one was in front.
     */
    private Activity front;
    /**
     * Counter for the NN file prefix; it is incremented before use, so the first file is 01.
     */
    private int screens;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        boolean tapped = false;
        for (int step = 0; step < 400 && !stack.isEmpty(); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5); // lets the app's worker threads deliver
            // Drains every intent started since the last step. An intent without a component falls
            // through to the log branch, as does one naming another package.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    open(next);
                } else {
                    System.out.println("AppRun: the app asks the system for " + next);
                }
            }
            // The stack is not empty here, because the loop condition checked it and open only
            // adds to it.
            closeFinished();
            capture();
            // Start is tapped at most once, and only while the captured front screen shows a
            // visible btnStart.
            View start = front == null ? null : front.findViewById(R.id.btnStart);
            if (!tapped && start != null && start.isShown()) {
                System.out.println("AppRun: taps Start on the consent screen");
                start.performClick();
                tapped = true;
            }
        }
        // Tears the remaining screens down from top to bottom.
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        System.out.println("AppRun: " + screens + " screens saved under target/screens/");
    }

    private void open(Intent intent) throws Exception {
        // As on a device: the old screen pauses, the new one comes up, then the old one stops.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        // Loads the class by name, so the intent must name an Activity subclass; otherwise
        // asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        capture();
    }

    /**
     * Collects every finishing screen, not only the top one. A finishing top is paused first.
     * After removal, a new top is restarted and resumed, and only then are the finished screens
     * stopped and destroyed.
     */
    private void closeFinished() {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        List<ActivityController<? extends Activity>> finished = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().isFinishing()) {
                finished.add(c);
            }
        }
        if (finished.contains(top)) {
            top.pause();
        }
        stack.removeAll(finished);
        // The comparison is by identity: if the top did not finish, nothing is resumed, even when
        // lower screens were removed.
        if (!stack.isEmpty() && stack.get(stack.size() - 1) != top) {
            stack.get(stack.size() - 1).restart().resume();
        }
        for (ActivityController<? extends Activity> c : finished) {
            c.stop().destroy();
        }
    }

    private void capture() throws Exception {
        Activity top = stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
        if (top == null || top == front || top.isFinishing()) {
            return;
        }
        front = top;
        View decor = top.getWindow().getDecorView();
        // createBitmap throws when the decor view has zero width or height, so the screen must
        // already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads to two digits; for example, the third screen, a SplashActivity, is saved as
        // target/screens/03-SplashActivity.png, and past 99 the number grows to three digits.
        File out = new File(String.format("target/screens/%02d-%s.png", ++screens, top.getClass().getSimpleName()));
        // Creates target/screens under the working directory when it is missing.
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("AppRun: screen " + screens + ": " + top.getClass().getSimpleName() + " -> " + out.getPath());
    }
}
