// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filled ads of each placement, shared by every ad object of that placement. A load fills one
 * blank ad on the next pass of the main looper, or fails when the placement id is empty.
 */
public final class PlaceholderAds {
    private static final Map<String, Integer> filled = new HashMap<>();

    public interface LoadResult {
        void onLoaded();

        void onFailed(AdError error);
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void load(final String placementId, final LoadResult result) {
        post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                result.onFailed(new AdError("placement id is empty"));
                return;
            }
            filled.put(placementId, count(placementId) + 1);
            result.onLoaded();
        });
    }

    public static int count(String placementId) {
        Integer n = filled.get(placementId);
        return n == null ? 0 : n;
    }

    /**
     * Takes one filled ad for showing; false when there is none.
     */
    public static boolean take(String placementId) {
        int n = count(placementId);
        if (n == 0) return false;
        filled.put(placementId, n - 1);
        return true;
    }

    public static List<ATAdInfo> caches(String placementId) {
        List<ATAdInfo> list = new ArrayList<>();
        for (int i = 0; i < count(placementId); i++) list.add(new ATAdInfo());
        return list;
    }
}
