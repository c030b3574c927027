/*
 * Scans external storage for junk on a worker thread and reports to a listener on the main thread.
 * scan clears any earlier cancel for the listener, posts onScanStart and hands run to the thread
 * pool. run gives each category the ScanType looks for an empty list and lets a Walk fill the
 * lists while it recurses the tree. It then posts onScanCancel, or sums the sizes and posts one
 * onStepDone per step followed by onScanFinish. The cancelled set is the only state the caller's
 * thread and the walk share; dir checks it before each entry of a folder it walks.
 */
package core.app.common.util;

import core.app.common.tree.JunkType;
import core.gallery.scan.thumbnail.ThumbnailJunkItem;
import core.junk.model.AbstractJunkItem;
import core.junk.model.ad.AdJunkItem;
import core.junk.model.bigfile.BigFileJunkItem;
import core.junk.model.cache.CacheJunkItem;
import core.junk.model.file.ApkJunkItem;
import core.junk.model.file.LogJunkItem;
import core.junk.model.file.TmpJunkItem;
import core.junk.model.residual.ResidualJunkItem;
import core.media.scan.data.item.model.MediaJunkItem;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.bribetro.hurricanecleanup.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The junk scanner. It walks the external storage directory Android reports on a worker thread and
 * sorts what it finds into the categories the scan type looks for: installer packages, logs,
 * temporary files, ad and cache folders, the data of apps no longer installed, thumbnails, media
 * and big files. The listener hears everything on the main thread.
 */
public class JunkScanner {
    /**
     * One shared scanner, but each scan gets its own pool thread and its own result lists, so
     * scans by different listeners can run at once.
     */
    public static final JunkScanner instance = new JunkScanner();

    /** onError type: the storage directory can't be read. */
    public static final int ERROR_STORAGE_UNREADABLE = 1;
    /** Files this large or larger are big files. */
    public static final long BIG_FILE_SIZE = 100L * 1024 * 1024;

    /**
     * Matched against the lower-cased folder name. A match becomes one ad item as a whole, and the
     * walk never descends into it, even when the scan does not look for ad junk.
     */
    private static final List<String> AD_DIRS = Arrays.asList("ad", "ads", ".ad", ".ads", "adcache", ".adcache");
    /**
     * Like the ad folders, a matching folder is sized as a whole or skipped, never recursed into.
     */
    private static final List<String> CACHE_DIRS = Arrays.asList("cache", ".cache");
    /**
     * Extensions without the dot, compared with the lower-cased text after a file name's last dot.
     */
    private static final List<String> IMAGE_EXTS = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final List<String> VIDEO_EXTS = Arrays.asList("mp4", "mkv", "avi", "3gp", "mov", "webm", "flv");
    private static final List<String> AUDIO_EXTS = Arrays.asList("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr");
    private static final List<String> DOC_EXTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    /**
     * Every callback is posted through mainHandler, so it runs on the main thread in the order it
     * was posted.
     */
    public interface ScanListener {
        void onScanStart();

        /** One step of the scan type is done. */
        default void onStepDone() {
        }

        /**
         * Called once per item as it is added. For a cache item the path is its cache folder's.
         */
        void onJunkFound(String path, long size);

        /**
         * run posts only ERROR_STORAGE_UNREADABLE. Unless cancelled, the scan still goes on to
         * onScanFinish with empty lists.
         */
        void onError(int type, String msg);

        /** The map holds every category the scan looked for, in the scan type's order. */
        void onScanFinish(long totalSize, HashMap<JunkType, List<?>> resultMap);

        /** The scan was cancelled; no finish follows. */
        default void onScanCancel() {
        }
    }

    /**
     * Carries every callback to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool, so a new scan never waits for an earlier one to end.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Keyed by listener, so cancelling one listener stops only the scan that listener started. A
     * concurrent set is needed because callers add to it while the worker thread reads it.
     */
    private final Set<ScanListener> cancelled = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Removing the listener first keeps a cancel left from an earlier run from stopping this one.
     * onScanStart is posted before the work is queued, so it comes before every later callback of
     * this scan.
     */
    public void scan(final ScanListener listener, final ScanType scanType) {
        cancelled.remove(listener);
        mainHandler.post(listener::onScanStart);
        executor.execute(() -> run(listener, scanType));
    }

    /** Stops the scan this listener started; the listener then hears onScanCancel. */
    public void cancel(ScanListener listener) {
        // Only a flag. The walk stops at its next entry check, and run then reports onScanCancel
        // instead of a finish.
        cancelled.add(listener);
    }

    private void run(ScanListener listener, ScanType scanType) {
        // An empty list for every category looked for, so add always finds a list and empty
        // categories still appear in the result.
        Map<JunkType, List<AbstractJunkItem>> found = new EnumMap<>(JunkType.class);
        for (JunkType[] step : scanType.getSteps()) {
            for (JunkType type : step) {
                found.put(type, new ArrayList<>());
            }
        }
        File root = Environment.getExternalStorageDirectory();
        // Unreadable storage skips the walk entirely; found keeps its empty lists.
        if (root == null || !root.canRead()) {
            mainHandler.post(() -> listener.onError(ERROR_STORAGE_UNREADABLE, "cannot read " + root));
        } else {
            new Walk(listener, scanType, found).dir(root, true);
        }
        // remove both tests and clears the flag, so the next scan with this listener starts clean.
        if (cancelled.remove(listener)) {
            mainHandler.post(listener::onScanCancel);
            return;
        }
        long total = 0;
        // A LinkedHashMap keeps the steps' order. For HOME_JUNK that order is APK, LOG, TMP, AD,
        // CACHE, RESIDUAL, THUMBNAIL.
        HashMap<JunkType, List<?>> resultMap = new LinkedHashMap<>();
        for (JunkType[] step : scanType.getSteps()) {
            for (JunkType type : step) {
                List<AbstractJunkItem> items = found.get(type);
                for (AbstractJunkItem item : items) {
                    total += item.getSize();
                }
                resultMap.put(type, items);
            }
            // One onStepDone per step, all posted after the walk has ended and just before the
            // finish. HOME_JUNK gives five of them.
            mainHandler.post(listener::onStepDone);
        }
        final long totalSize = total;
        mainHandler.post(() -> listener.onScanFinish(totalSize, resultMap));
    }

    /** One walk of the storage tree. */
    private class Walk {
        final ScanListener listener;
        final ScanType scanType;
        final Map<JunkType, List<AbstractJunkItem>> found;
        /**
         * Fetched once per walk for the installed-app checks in appDirs.
         */
        final PackageManager packageManager;

        Walk(ScanListener listener, ScanType scanType, Map<JunkType, List<AbstractJunkItem>> found) {
            this.listener = listener;
            this.scanType = scanType;
            this.found = found;
            this.packageManager = App.getInstance().getPackageManager();
        }

        /**
         * isRoot marks the storage root, the only level where an Android folder is treated as the
         * app folders. Android, .thumbnails, ad and cache folders are each handled as a whole and
         * never recursed into.
         */
        void dir(File dir, boolean isRoot) {
            File[] files = dir.listFiles();
            // listFiles gives null for a folder it can't list; such a folder adds nothing.
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (cancelled.contains(listener)) {
                    return;
                }
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (!file.isDirectory()) {
                    file(file, name);
                } else if (isRoot && name.equals("android")) {
                    // Only data and obb under Android are looked at; its other folders are not
                    // walked. Cache of installed apps comes only from data.
                    appDirs(new File(file, "data"), true);
                    appDirs(new File(file, "obb"), false);
                } else if (name.equals(".thumbnails")) {
                    // A thumbnail folder is junk as a whole and is never walked for media.
                    if (scanType.looksFor(JunkType.THUMBNAIL_JUNK)) {
                        thumbnails(file);
                    }
                } else if (AD_DIRS.contains(name)) {
                    if (scanType.looksFor(JunkType.AD_JUNK)) {
                        // Named after the folder that holds it, for example an ads folder inside
                        // Movies becomes Movies/ads.
                        add(JunkType.AD_JUNK, new AdJunkItem(dir.getName() + "/" + file.getName(), file.getPath(), size(file)));
                    }
                } else if (CACHE_DIRS.contains(name)) {
                    if (scanType.looksFor(JunkType.CACHE_JUNK)) {
                        // The owner is the name of the folder holding the cache folder.
                        cache(dir.getName(), file);
                    }
                } else {
                    dir(file, false);
                }
            }
        }

        /** Android/data and Android/obb: a folder per package, residual when the app is gone. */
        void appDirs(File parent, boolean withCache) {
            File[] packages = parent.listFiles();
            if (packages == null) {
                return;
            }
            for (File pkgDir : packages) {
                String pkg = pkgDir.getName();
                // Plain files are skipped, and so are names without a dot, which can't be package
                // names.
                if (!pkgDir.isDirectory() || !pkg.contains(".")) {
                    continue;
                }
                if (!isInstalled(pkg)) {
                    if (scanType.looksFor(JunkType.RESIDUAL_JUNK)) {
                        // The whole package folder, with its full size, becomes one residual item.
                        add(JunkType.RESIDUAL_JUNK, new ResidualJunkItem(pkg, pkgDir.getPath(), size(pkgDir)));
                    }
                } else if (withCache && scanType.looksFor(JunkType.CACHE_JUNK)) {
                    // Only the app's cache subfolder counts. If that folder is missing it sizes to
                    // 0, so cache adds nothing.
                    cache(pkg, new File(pkgDir, "cache"));
                }
            }
        }

        /**
         * Adds one item with a single sub-item, and only when the folder holds at least one byte.
         */
        void cache(String owner, File cacheDir) {
            long size = size(cacheDir);
            if (size > 0) {
                List<CacheJunkItem.SubItem> subItems = new ArrayList<>();
                subItems.add(new CacheJunkItem.SubItem(cacheDir.getName(), cacheDir.getPath(), size));
                add(JunkType.CACHE_JUNK, new CacheJunkItem(owner, subItems));
            }
        }

        void thumbnails(File dir) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                // Each entry becomes its own item; a subfolder counts with its whole size.
                add(JunkType.THUMBNAIL_JUNK, new ThumbnailJunkItem(file.getName(), file.getPath(), size(file)));
            }
        }

        /** The first category the scan looks for that the file matches. */
        void file(File file, String name) {
            // With no dot, lastIndexOf gives -1 and ext is the whole name. For example, photo.JPG
            // is lower-cased and gives jpg.
            String ext = name.substring(name.lastIndexOf('.') + 1);
            long size = file.length();
            String fileName = file.getName();
            String path = file.getPath();
            boolean image = IMAGE_EXTS.contains(ext);
            // The first match wins. A 200 MB apk is an APK item when the scan looks for APKs, and
            // a big file only in a BIG_FILE_JUNK scan.
            if (ext.equals("apk") && scanType.looksFor(JunkType.APK_JUNK)) {
                add(JunkType.APK_JUNK, new ApkJunkItem(fileName, path, size));
            } else if (ext.equals("log") && scanType.looksFor(JunkType.LOG_JUNK)) {
                add(JunkType.LOG_JUNK, new LogJunkItem(fileName, path, size));
            } else if ((ext.equals("tmp") || ext.equals("temp")) && scanType.looksFor(JunkType.TMP_JUNK)) {
                add(JunkType.TMP_JUNK, new TmpJunkItem(fileName, path, size));
            } else if (size >= BIG_FILE_SIZE && scanType.looksFor(JunkType.BIG_JUNK)) {
                add(JunkType.BIG_JUNK, new BigFileJunkItem(fileName, path, size));
            } else if (image && file.getParent().toLowerCase(Locale.ROOT).contains("screenshot")
                    && scanType.looksFor(JunkType.SCREENSHOT_JUNK)) {
                // Screenshots are images whose parent path contains screenshot in any case, as in
                // Pictures/Screenshots. When the scan skips screenshots, such an image falls
                // through to photos.
                add(JunkType.SCREENSHOT_JUNK, new MediaJunkItem(fileName, path, size));
            } else if (image && scanType.looksFor(JunkType.PHOTO_JUNK)) {
                add(JunkType.PHOTO_JUNK, new MediaJunkItem(fileName, path, size));
            } else if (VIDEO_EXTS.contains(ext) && scanType.looksFor(JunkType.VIDEO_JUNK)) {
                add(JunkType.VIDEO_JUNK, new MediaJunkItem(fileName, path, size));
            } else if (AUDIO_EXTS.contains(ext) && scanType.looksFor(JunkType.AUDIO_JUNK)) {
                add(JunkType.AUDIO_JUNK, new MediaJunkItem(fileName, path, size));
            } else if (DOC_EXTS.contains(ext) && scanType.looksFor(JunkType.DOC_JUNK)) {
                add(JunkType.DOC_JUNK, new MediaJunkItem(fileName, path, size));
            }
        }

        void add(JunkType type, AbstractJunkItem item) {
            // Never null: run made a list for every looked-for type, and every caller checks
            // looksFor first.
            found.get(type).add(item);
            // One onJunkFound per item, posted as the item is added.
            mainHandler.post(() -> listener.onJunkFound(item.getPath(), item.getSize()));
        }

        boolean isInstalled(String pkg) {
            try {
                // Only the existence check matters; getPackageInfo throws NameNotFoundException
                // for a package that is not installed.
                packageManager.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    /** The size of a file, or of everything in a folder. */
    static long size(File file) {
        // listFiles is null for a plain file and for a folder that can't be listed. The file gives
        // its length and the folder gives 0.
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            // Recursion sums the whole subtree, for example a folder with a 3-byte and a 5-byte
            // file gives 8.
            size += size(child);
        }
        return size;
    }
}
