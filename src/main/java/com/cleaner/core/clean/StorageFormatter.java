/*
 * Reads the data partition's used and total bytes with StatFs, and joins a pair of byte counts
 * into one "used / total" text through ByteFormatter.
 */
package com.cleaner.core.clean;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import base.module.common.util.ByteFormatter;

public class StorageFormatter {

    /**
     * Returns {used, total} bytes of the data partition.
     */
    public static long[] getStorageSize(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long total = statFs.getTotalBytes();
        // Used is whatever apps cannot still take, so reserved blocks count as used; 128 GB total
        // with 80 GB available gives 48 GB.
        long used = total - statFs.getAvailableBytes();
        return new long[]{used, total};
    }

    /**
     * Gives "used / total", e.g. "48.0 GB / 128.0 GB".
     */
    public static String format(Context context, long used, long total) {
        // Each side picks its own unit, so the units can differ, e.g. "512.0 MB / 1.0 GB".
        return ByteFormatter.format(used) + " / " + ByteFormatter.format(total);
    }
}
