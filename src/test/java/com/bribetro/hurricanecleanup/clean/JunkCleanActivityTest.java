/*
 * Robolectric tests for the junk scan and clean screen. A test writes one small file for each junk
 * category, plus a large sparse file, into the emulated external storage, then runs a full scan
 * while advancing the main looper in steps. The result is checked group by group in the tree
 * adapter, including size, child count and default check state. Other tests run the clean and
 * confirm that only checked files are deleted, that the ad frequency cap is recorded and that the
 * result screen opens. The rest cover an empty scan and the reuse of a list row.
 */
package com.bribetro.hurricanecleanup.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.widget.tree.CheckTreeAdapter;
import app.ui.widget.tree.model.TreeNode;
import core.app.common.tree.JunkType;
import core.app.common.util.ScanType;
import frequency.cap.AdFrequencyCap;

import com.airbnb.lottie.LottieTask;
import com.blankj.utilcode.util.FileUtils;
import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.optimize.OptimizeFinishActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanActivityTest {
    /**
     * External storage root, emptied before each test so a scan sees only the files the test
     * wrote.
     */
    private File root;
    /** One file per category, in the full scan's order. */
    private final Map<JunkType, File> files = new LinkedHashMap<>();

    @Before
    public void setUp() {
        // Lottie tasks run on the calling thread, so animations load without waiting on a
        // background executor.
        LottieTask.EXECUTOR = Runnable::run;
        root = Environment.getExternalStorageDirectory();
        FileUtils.deleteAllInDir(root);
    }

    /**
     * Writes size zero bytes at the path under the root, creating parent folders first.
     */
    private File write(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    private void makeStorageTree() throws IOException {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each category gets a distinct size (100 to 1200 bytes), so a group's size identifies
        // which file it found.
        files.put(JunkType.APK_JUNK, write("Download/old.apk", 100));
        files.put(JunkType.LOG_JUNK, write("logs/app.log", 200));
        files.put(JunkType.TMP_JUNK, write("work/x.tmp", 300));
        files.put(JunkType.AD_JUNK, write("some/ads/banner.dat", 400));
        files.put(JunkType.CACHE_JUNK, write("Android/data/" + pkg + "/cache/c.bin", 500));
        files.put(JunkType.RESIDUAL_JUNK, write("Android/data/com.removed.app/files/f.bin", 600));
        files.put(JunkType.THUMBNAIL_JUNK, write("DCIM/.thumbnails/t.jpg", 700));
        files.put(JunkType.DOC_JUNK, write("Documents/a.pdf", 800));
        files.put(JunkType.AUDIO_JUNK, write("Music/a.mp3", 900));
        files.put(JunkType.VIDEO_JUNK, write("Movies/a.mp4", 1000));
        files.put(JunkType.SCREENSHOT_JUNK, write("Pictures/Screenshots/s.png", 1100));
        files.put(JunkType.PHOTO_JUNK, write("DCIM/Camera/p.jpg", 1200));
        // setLength makes a 100 MiB file without writing its contents, which is large enough to
        // count as a big file.
        File big = new File(root, "Download/big.bin");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(100L * 1024 * 1024);
        }
        files.put(JunkType.BIG_JUNK, big);
    }

    /**
     * Advances the looper clock in 100 ms steps and sleeps 10 ms of real time each step, so
     * background scan threads can post their results. A millis value that is not a multiple of 100
     * is rounded up to the next step.
     */
    private static void runFor(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private JunkCleanActivity startFullScan() throws InterruptedException {
        // The scan type travels as its int value under the "JunkType" key. ALL_JUNK requests every
        // category.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JunkCleanActivity.class)
                .putExtra("JunkType", ScanType.ALL_JUNK.getValue());
        JunkCleanActivity activity = Robolectric.buildActivity(JunkCleanActivity.class, intent).setup().get();
        runFor(10000);
        return activity;
    }

    /**
     * Drains started activities until one of the given type appears. Activities skipped on the way
     * are lost to later calls.
     */
    private Intent nextStarted(Class<?> type) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void fullScanListsOneGroupPerCategoryWithItsSizeAndLeavesMediaAndBigFilesUnchecked() throws Exception {
        makeStorageTree();
        JunkCleanActivity activity = startFullScan();

        CheckTreeAdapter adapter = (CheckTreeAdapter) activity.junkScanLvListView.getAdapter();
        List<JunkType> types = new ArrayList<>(files.keySet());
        List<TreeNode> groups = adapter.rootNodes;
        // 13 groups: the twelve small categories plus the big-file group.
        assertEquals(13, groups.size());
        for (int i = 0; i < groups.size(); i++) {
            TreeNode group = groups.get(i);
            // group.type is one-based, so type 1 maps to the first JunkType constant.
            JunkType type = JunkType.values()[group.type - 1];
            assertEquals(type.name(), files.get(type).length(), group.size);
            assertEquals(type.name(), 1, group.children.size());
            // Categories at or after DOC_JUNK in enum order are expected to start unchecked, and
            // all earlier ones checked.
            boolean media = type.ordinal() >= JunkType.DOC_JUNK.ordinal();
            assertEquals(type.name(), !media, group.isChecked());
            // Removing each found type proves that every category appears once and none twice.
            types.remove(type);
        }
        assertTrue(types.isEmpty());
        assertTrue(activity.tv_clean.isEnabled());
    }

    @Test
    public void cleanDeletesTheCheckedFilesRecordsTheCapAndOpensTheResultScreen() throws Exception {
        makeStorageTree();
        JunkCleanActivity activity = startFullScan();
        // Before the clean, the "Junk_Clean" cap check returns false.
        assertFalse(AdFrequencyCap.checkFrequencyCap(0, "Junk_Clean"));

        activity.tv_clean.performClick();
        // 100 ms of looper time is enough for the deletion and for the loading view to appear.
        runFor(100);

        for (Map.Entry<JunkType, File> entry : files.entrySet()) {
            boolean media = entry.getKey().ordinal() >= JunkType.DOC_JUNK.ordinal();
            // A file still exists exactly when its category was unchecked.
            assertEquals(entry.getKey().name(), media, entry.getValue().exists());
        }
        assertEquals(View.VISIBLE, activity.loView.getVisibility());
        assertTrue(AdFrequencyCap.checkFrequencyCap(0, "Junk_Clean"));

        // Five seconds later the screen has finished and has opened the result screen.
        runFor(5000);
        assertTrue(activity.isFinishing());
        Intent result = nextStarted(OptimizeFinishActivity.class);
        assertNotNull(result);
        assertEquals("Junk files", result.getStringExtra("commontransition_title_text"));
        assertEquals("Space cleaned", result.getStringExtra("cpuTemp"));
        // The result screen receives its title, subtitle and function id 23 as extras.
        assertEquals(23, result.getIntExtra("function_int", -1));

        // Back on the result screen hands its result code to the screen below.
        OptimizeFinishActivity finish = Robolectric.buildActivity(OptimizeFinishActivity.class, result).setup().get();
        finish.onBackPressed();
        // onBackPressed is expected to finish the result screen with result code 1001.
        assertEquals(1001, shadowOf(finish).getResultCode());
    }

    @Test
    public void aRecycledRowShowsNoSizeForAnEmptyFile() throws Exception {
        // Only the log folder has files: one of 200 bytes and one empty. The log group is
        // therefore the first root node.
        write("logs/app.log", 200);
        write("logs/empty.log", 0);
        JunkCleanActivity activity = startFullScan();
        CheckTreeAdapter adapter = (CheckTreeAdapter) activity.junkScanLvListView.getAdapter();
        List<TreeNode> logs = adapter.rootNodes.get(0).children;
        // The order of children is not fixed, so each is picked by its size.
        TreeNode full = logs.get(0).size > 0 ? logs.get(0) : logs.get(1);
        TreeNode empty = full == logs.get(0) ? logs.get(1) : logs.get(0);

        View row = adapter.createView(full, 1, null, activity.junkScanLvListView);
        TextView count = row.findViewById(R.id.item_tv_count);
        assertFalse(count.getText().toString().isEmpty());
        // The adapter reuses the row passed in as convertView. It must clear the count text for an
        // empty file, or the earlier row's size would still show.
        assertSame(row, adapter.createView(empty, 2, row, activity.junkScanLvListView));
        assertEquals("", count.getText().toString());
    }

    @Test
    public void emptyScanGoesStraightToTheAdAndCleanStep() throws Exception {
        JunkCleanActivity activity = startFullScan();

        // With nothing found the list is empty and the loading view shows at once. After the wait
        // the result screen still opens.
        assertEquals(0, activity.junkScanLvListView.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.loView.getVisibility());
        runFor(5000);
        assertNotNull(nextStarted(OptimizeFinishActivity.class));
    }
}
