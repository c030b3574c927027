/*
 * Robolectric tests of AdManager's splash, interstitial, video interstitial, native, banner and
 * preload paths. setUp calls AdsClient.init with null, then AdManager.initSdk on the test
 * application, and builds a set-up Activity. Two tests re-init AdsClient with a
 * SingleNetworkStrategy over a ToponNetworkAdapter and their own placements. Each test records
 * callback names in events, drains the main looper with idle(), and asserts the exact sequence.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdView;
import com.bribetro.hurricanecleanup.R;
import com.sydevik.lib_ads.core.AdsClient;
import com.sydevik.lib_ads.core.callbacks.AdInfo;
import com.sydevik.lib_ads.core.callbacks.OnAdLoadCallback;
import com.sydevik.lib_ads.core.callbacks.OnAdShowCallback;
import com.sydevik.lib_ads.core.config.AdsConfig;
import com.sydevik.lib_ads.core.strategy.SingleNetworkStrategy;
import com.sydevik.lib_ads.topon.ToponNetworkAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Callback names in arrival order. JUnit builds a fresh test instance per method, so each test
     * starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        AdsClient.init(null);
        AdManager.initSdk(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void splashIntoContainerEndsInFinishListener() {
        FrameLayout container = new FrameLayout(activity);
        // The container starts GONE, so the later assertion proves the splash path made it
        // visible; finish must then be the only event.
        container.setVisibility(View.GONE);
        AdManager.showSplash(activity, container, () -> events.add("finish"));
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Arrays.asList("finish"), events);
    }

    @Test
    public void interstitialAndVideoInterstitialReportShownThenClosed() {
        // true only says the request was taken; the events appear after idle. The list is cleared
        // between the two halves so the second assertion sees only the video ad's events.
        assertTrue(AdManager.showInterstitial(activity, loadCallback(), showCallback()));
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        events.clear();
        assertTrue(AdManager.showInterstitialVideo(activity, loadCallback(), showCallback()));
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void nativeAdAndBannerLandInTheirContainers() {
        FrameLayout nativeContainer = new FrameLayout(activity);
        FrameLayout bannerContainer = new FrameLayout(activity);
        // Both calls use the same size fields. Each container must end with one ATNativeAdView
        // holding a native_ad_title view, and only showed is reported, with no close.
        assertTrue(AdManager.showNativeAd2(activity, nativeContainer, AdManager.bannerWidth, AdManager.bannerHeight, showCallback()));
        assertTrue(AdManager.showBanner(activity, bannerContainer, AdManager.bannerWidth, AdManager.bannerHeight, showCallback()));
        idle();
        for (FrameLayout container : Arrays.asList(nativeContainer, bannerContainer)) {
            assertEquals(1, container.getChildCount());
            assertTrue(container.getChildAt(0) instanceof ATNativeAdView);
            assertNotNull(container.findViewById(R.id.native_ad_title));
        }
        assertEquals(Arrays.asList("showed", "showed"), events);
    }

    @Test
    public void preloadThenShowServesThePreloadedAd() {
        AdsConfig config = new AdsConfig();
        config.addInterstitialAdPlacement("inter_preload", null, true);
        config.addInterstitialAdPlacement("video_preload", "video", false);
        AdsClient.init(new SingleNetworkStrategy(activity, config, new ToponNetworkAdapter(activity, "app_id", "app_key")));
        // Nothing is preloaded under the fresh client. The check must turn true only after the
        // preload and idle, and showing uses the ad up.
        assertFalse(AdManager.isVideoInterstitialReady());

        AdManager.preloadInterVideo2(activity);
        idle();
        assertTrue(AdManager.isVideoInterstitialReady());
        AdManager.showInterstitialVideo(activity, loadCallback(), showCallback());
        // Served from the cache: reported loaded at once, before any new load could finish.
        assertEquals(Arrays.asList("loaded"), events);
        idle();
        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
        assertFalse(AdManager.isVideoInterstitialReady());
    }

    @Test
    public void loadOnAnEmptyPlacementFailsToTheLoadCallback() {
        AdsConfig config = new AdsConfig();
        config.addInterstitialAdPlacement("", null, true);
        AdsClient.init(new SingleNetworkStrategy(activity, config, new ToponNetworkAdapter(activity, "app_id", "app_key")));
        // The empty placement id makes the load fail. The show call still returns true, and the
        // failure arrives only through the load callback.
        assertTrue(AdManager.showInterstitial(activity, loadCallback(), showCallback()));
        idle();
        assertEquals(Arrays.asList("loadFailed"), events);
    }

    @Test
    public void timedGuardReportsAShowThatNeverCame() {
        // A finishing screen cannot host the ad, so the show is refused without a callback.
        activity.finish();
        assertTrue(AdManager.showInterstitial(activity, loadCallback(), showCallback()));
        idle();
        assertEquals(Arrays.asList("loaded"), events);
        // showFailed comes from a delayed guard, so the main looper's clock is advanced 31
        // seconds, past that delay, before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(Arrays.asList("loaded", "showFailed"), events);
    }

    private void idle() {
        // Runs only tasks already due; delayed tasks wait until the clock is advanced, as in the
        // guard test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private OnAdLoadCallback loadCallback() {
        return new OnAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdLoadFailed() {
                events.add("loadFailed");
            }
        };
    }

    private OnAdShowCallback showCallback() {
        return new OnAdShowCallback() {
            @Override
            public void onAdShowed(AdInfo adInfo) {
                // Each show and close must carry a non-null AdInfo, or the test fails inside the
                // callback.
                assertNotNull(adInfo);
                events.add("showed");
            }

            @Override
            public void onAdClicked(AdInfo adInfo) {
                events.add("clicked");
            }

            @Override
            public void onAdShowFailed() {
                events.add("showFailed");
            }

            @Override
            public void onAdClosed(AdInfo adInfo) {
                assertNotNull(adInfo);
                events.add("closed");
            }
        };
    }
}
