package core.app.common.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Whether a path may be deleted directly: it lies inside the external storage directory (and is
 * not that directory itself).
 */
public class PathChecker {
    public static boolean isAllowed(String path) {
        try {
            String root = Environment.getExternalStorageDirectory().getCanonicalPath();
            return new File(path).getCanonicalPath().startsWith(root + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
