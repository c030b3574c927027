/*
 * Shows one web page in a WebView under a title bar; the url and title arrive as intent extras
 * written by open and read back in initView. When the main frame fails to load, the page is
 * blanked and a no-network placeholder is shown. Its reload button, or a network-connected
 * callback registered in onCreate, loads the stored url again. Back presses step through the
 * WebView history before leaving the activity, and the network listener is removed in onDestroy.
 */
package com.bribetro.hurricanecleanup.common.activity;

import app.ui.statusbar.StatusBarConfig;
import app.ui.widget.prefs.AppGlobals;
import app.ui.widget.prefs.Prefs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.bribetro.hurricanecleanup.common.widget.DefaultView;
import com.tencent.games.lib_pops.R;

public class WebViewActivity extends BaseActivity {
    public DefaultView defaultView;
    private NetworkUtils.OnNetworkStatusChangedListener onNetworkStatusChangedListener;
    private String url;

    private WebSettings wSettings;

    public WebView webView;

    /**
     * The extra keys "url" and "title" must match the ones initView reads.
     */
    public static void open(Activity activity, String showTitle, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", showTitle);

        activity.startActivity(intent);
    }

    /**
     * Opens the privacy policy with its localized title and the url supplied by AppGlobals.
     */
    public static void openUserPrivacy(Activity activity) {
        open(activity, activity.getResources().getString(R.string.privacy_policy_title), AppGlobals.getPrivacyUrl());
    }


    /**
     * Sets a Prefs flag when the url is the user agreement or the privacy page; any other url
     * records nothing. The url must be non-null, since equals is called on it.
     */
    private void recordClickEvent(String url) {
        if (url.equals(AppGlobals.getUserAgreementUrl())) {
            Prefs.putBoolean("IS_CLICK_USER_AGREEMENT", true);
        } else if (url.equals(AppGlobals.getPrivacyUrl())) {
            Prefs.putBoolean("IS_CLICK_USER_PRIVACY", true);
        }
    }

    @Override
    public int onSetContentViewResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        this.webView = findViewById(R.id.webView);
        this.defaultView = findViewById(R.id.defaultView);
        // Hidden until a main-frame error shows it.
        this.defaultView.setVisibility(View.GONE);
        this.defaultView.setOnReloadClickListener(new DefaultView.OnReloadListener() {
            @Override
            public void onReload() {
                // Loading about:blank first clears the blanked error page before the stored url is
                // requested again.
                WebViewActivity.this.webView.loadUrl("about:blank");
                WebViewActivity.this.webView.loadUrl(WebViewActivity.this.url);
                WebViewActivity.this.defaultView.setVisibility(View.GONE);
            }
        });


        TextView title = findViewById(R.id.tvPageTitle);
        Intent intent = getIntent();
        this.url = intent.getStringExtra("url");
        title.setText(intent.getStringExtra("title"));
        // Runs on every creation, so opening the agreement or privacy page sets its flag before
        // the page has finished loading.
        recordClickEvent(this.url);


        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // These settings are applied before the loadUrl call at the end of this method. Repeated
        // calls for the same setting later in the method set the same value again.
        this.wSettings = this.webView.getSettings();
        this.wSettings.setBuiltInZoomControls(true);
        this.wSettings.setUseWideViewPort(true);
        this.wSettings.setLoadWithOverviewMode(true);
        this.wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.wSettings.setJavaScriptEnabled(true);
        this.wSettings.setAppCacheEnabled(true);
        this.wSettings.setDomStorageEnabled(true);
        this.wSettings.supportMultipleWindows();
        this.wSettings.setAllowContentAccess(true);
        this.wSettings.setUseWideViewPort(true);
        this.wSettings.setLoadWithOverviewMode(true);
        this.wSettings.setSavePassword(true);
        this.wSettings.setSaveFormData(true);
        this.wSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.wSettings.setLoadsImagesAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Failures of subresources, such as an image, are ignored; only a failed main
                // document switches to the placeholder.
                if (webResourceRequest.isForMainFrame()) {
                    webView.loadUrl("about:blank");
                    WebViewActivity.this.defaultView.setVisibility(View.VISIBLE);
                    WebViewActivity.this.defaultView.setMode(DefaultView.Mode.NO_NETWORK);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                // Urls starting with "http", https included, go to the default handling and load
                // in this WebView. Any other scheme, for example tel:, returns true and is dropped
                // without opening anything.
                if (webResourceRequest.getUrl().toString().startsWith("http")) {
                    return super.shouldOverrideUrlLoading(webView, webResourceRequest);
                }
                return true;
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient());

        this.wSettings.setAllowFileAccess(true);
        this.wSettings.setSupportZoom(true);
        this.wSettings.setBuiltInZoomControls(true);
        this.wSettings.setUseWideViewPort(true);
        this.wSettings.setAppCacheEnabled(true);
        // SINGLE_COLUMN reflows page content to fit the screen width.
        this.wSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.wSettings.setLoadWithOverviewMode(true);
        this.wSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, http resources inside an https page are blocked.
            this.wSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        this.wSettings.setGeolocationEnabled(true);
        this.wSettings.setDomStorageEnabled(true);
        this.webView.loadUrl(this.url);
    }

    /**
     * 配置沉浸式状态栏
     *
     * @param immersionBar 状态配置
     */
    @Override
    public void onConfigStatusBar(StatusBarConfig immersionBar) {
        // Same chain as the base class but with colorPrimary and without the fitsSystemWindows step.
        immersionBar.transparentStatusBar(true).statusBarColor(R.color.colorPrimary).statusBarDarkFont().navigationBarColor(R.color.white).navigationBarDarkFont(true).init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate, by which time initView has already looked up
        // defaultView.
        if (this.onNetworkStatusChangedListener == null) {
            this.onNetworkStatusChangedListener = new NetworkUtils.OnNetworkStatusChangedListener() {
                @Override
                public void onConnected(NetworkUtils.NetworkType status) {
                    // Reloads only when the placeholder is visible in NO_NETWORK mode, so a page
                    // that loaded fine is not reloaded on every connection change.
                    if (status != NetworkUtils.NetworkType.NETWORK_NO) {
                        if (WebViewActivity.this.defaultView != null && WebViewActivity.this.defaultView.getVisibility() == View.VISIBLE && WebViewActivity.this.defaultView.getMode() == DefaultView.Mode.NO_NETWORK) {
                            WebViewActivity.this.defaultView.clickReload();
                        }
                    }
                }

                @Override
                public void onDisconnected() {
                }
            };
            NetworkUtils.registerNetworkStatusChangedListener(this.onNetworkStatusChangedListener);
        }
    }

    @Override
    public void onDestroy() {
        // The listener was registered with NetworkUtils in onCreate and is removed here; the null
        // check skips removal if no listener was ever created.
        NetworkUtils.OnNetworkStatusChangedListener listener = this.onNetworkStatusChangedListener;
        if (listener != null) {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key other than back, or back with no WebView history, goes to the default handling,
        // where back leaves the activity. Otherwise the key is consumed to go one page back.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        this.webView.goBack();
        return true;
    }
}
