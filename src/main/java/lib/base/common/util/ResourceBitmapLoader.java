package lib.base.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

import com.blankj.utilcode.util.Utils;

/**
 * Decodes image resources of the app once and keeps them, so a view may ask for its bitmap on
 * every draw.
 */
public class ResourceBitmapLoader {

    private static final SparseArray<Bitmap> CACHE = new SparseArray<>();

    public static Bitmap getBitmap(int resId) {
        Bitmap bitmap = CACHE.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(Utils.getApp().getResources(), resId);
            CACHE.put(resId, bitmap);
        }
        return bitmap;
    }
}
