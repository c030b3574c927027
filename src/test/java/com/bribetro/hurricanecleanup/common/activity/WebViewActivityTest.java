/*
 * Robolectric tests for the web page screen. One test clicks the privacy link on the splash screen
 * and follows the started intent into the web screen, then checks the loaded URL, the
 * mixed-content setting and the title. The other feeds a main-frame load error straight into the
 * WebView's client and checks that the no-network view appears and that its reload button loads
 * the URL again.
 */
package com.bribetro.hurricanecleanup.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import app.ui.widget.prefs.AppGlobals;

import com.bribetro.hurricanecleanup.R;
import com.bribetro.hurricanecleanup.common.widget.DefaultView;
import com.bribetro.hurricanecleanup.splash.SplashActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void privacyLinkOpensTheWebPageWithThePrivacyUrl() {
        // Closing the controller ends the splash activity. The started intent stays recorded on
        // the application.
        try (ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup()) {
            splash.get().tvButtonPrivacy.performClick();
        }
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        try (ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup()) {
            assertEquals(AppGlobals.getPrivacyUrl(), shadowOf(web.get().webView).getLastLoadedUrl());
            // MIXED_CONTENT_NEVER_ALLOW blocks http resources on an https page.
            assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.get().webView.getSettings().getMixedContentMode());
            TextView title = web.get().findViewById(R.id.tvPageTitle);
            assertEquals(app.getString(R.string.privacy_policy_title), title.getText().toString());
        }
    }

    @Test
    public void failedLoadShowsTheNoNetworkStateWhoseReloadLoadsAgain() {
        String url = AppGlobals.getPrivacyUrl();
        // The screen reads the page URL from the "url" extra and the title from the "title" extra.
        Intent page = new Intent(app, WebViewActivity.class).putExtra("url", url).putExtra("title", "Privacy");
        try (ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, page).setup()) {
            WebView webView = web.get().webView;
            DefaultView defaultView = web.get().defaultView;
            // The client's error callback is called directly. The code and description describe a
            // failed host lookup.
            shadowOf(webView).getWebViewClient().onReceivedError(webView, mainFrameRequest(url), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return -2;
                }

                @Override
                public CharSequence getDescription() {
                    return "net::ERR_NAME_NOT_RESOLVED";
                }
            });
            assertEquals(View.VISIBLE, defaultView.getVisibility());
            assertEquals(DefaultView.Mode.NO_NETWORK, defaultView.getMode());
            // After the error the WebView shows about:blank in place of the failed page.
            assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());

            defaultView.findViewById(R.id.tv_reload).performClick();
            // Reload loads the original URL again and hides the no-network view.
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertEquals(View.GONE, defaultView.getVisibility());
        }
    }

    /**
     * A request that reports a main-frame GET with no headers, no redirect and no user gesture,
     * which is enough for the error callback.
     */
    private static WebResourceRequest mainFrameRequest(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
