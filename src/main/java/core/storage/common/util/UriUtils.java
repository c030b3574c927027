package core.storage.common.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {
    /**
     * The file a file URI, or a media URI built from a file path, stands for; null if there is no
     * such file.
     */
    public static File getFile(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }
}
