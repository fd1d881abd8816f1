/*
 * Hosts an in-app browser for a URL passed as an intent extra. onCreate adds a WebView below the
 * status bar, attaches the chrome, client, download and key handlers, then loads the URL;
 * onNewIntent loads a new URL in the same view. Before each load, cookies for the web-app host are
 * synced from the stored ticket, and any {token} placeholder in the URL is replaced with the
 * encoded ticket. onDestroy tears the WebView down and drops the reference.
 */
package com.velvoto.bree.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.base.BaseActivity;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.network.ApiUrlHelper;
import com.velvoto.bree.tools.ViewUtil;

import java.net.URLDecoder;

public class WebViewActivity extends BaseActivity {
    private static final String INTENT_WEB_URL = "WebViewActivity.INTENT_WEB_URL";
    WebView webView;
    ProgressBar progressBar;
    Toolbar toolbar;
    /**
     * Holds the URL last received through the intent, before token substitution; syncCookies reads
     * it.
     */
    private String currentUrl;

    public static void start(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(WebViewActivity.INTENT_WEB_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        FrameLayout main = (FrameLayout) findViewById(R.id.webview_main);
        FrameLayout.LayoutParams fillFL = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin equals the status bar height, so the page starts below the status bar.
        fillFL.topMargin = ViewUtil.getStatusBarHeight(this);

        // Built on the application context instead of the activity, and inserted as child index 1
        // of the frame.
        webView = new WebView(App.getContext());
        main.addView(webView, 1, fillFL);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new WebBackClickListener(this));

        String url = getIntent().getStringExtra(INTENT_WEB_URL);
        // A missing or empty URL closes the screen, and the handlers are not attached in that
        // case.
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            currentUrl = url;

            WebSettings webSettings = webView.getSettings();
            webSettings.setDatabaseEnabled(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebChromeClient(new WebChromeHandler(this));
            webView.setWebViewClient(new WebViewHandler(this));
            webView.setDownloadListener(new WebDownloadListener(this));
            webView.setOnKeyListener(new WebKeyListener(this));

            // Cookies are synced before loadUrl, so the first request already carries them.
            syncCookies();

            webView.loadUrl(appendToken(currentUrl));
            webView.requestFocus();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent.getStringExtra(INTENT_WEB_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
        } else {
            currentUrl = url;

            syncCookies();
            webView.loadUrl(appendToken(currentUrl));
            webView.requestFocus();
        }
    }

    private void syncCookies() {
        // Only URLs that contain the web-app host get cookie handling; other URLs leave the stored
        // cookies as they are.
        if (TextUtils.isEmpty(currentUrl) || !currentUrl.contains("webapp.example")) return;

        String ticket = AuthStore.getInstance().getTicket();
        CookieSyncManager.createInstance(App.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // With a ticket, the ticket is URL-decoded and set as a token cookie for the host; without
        // one, session cookies are removed. If decoding fails, the exception is printed and no
        // cookie is set, but the sync below still runs.
        if (!TextUtils.isEmpty(ticket)) {
            try {
                ticket = URLDecoder.decode(ticket, "UTF-8");
                cookieManager.setCookie("webapp.example", "token=" + ticket + ";domain=webapp.example;path= /");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            cookieManager.removeSessionCookie();
        }

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Replaces every literal {token} in the URL with the encoded ticket; with no ticket, the
     * placeholder is left as it is. Example: "a?t={token}" with ticket "xyz" becomes "a?t=xyz".
     */
    public static String appendToken(String url) {
        String ticket = ApiUrlHelper.getEncodeTicket();
        if (!TextUtils.isEmpty(ticket)) {
            url = url.replace("{token}", ticket);
        }
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK result for request code 58 closes the browser as well.
        if (resultCode == RESULT_OK && requestCode == 58) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // The toolbar home item behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // Child views are removed and the view is passed to ViewUtil.clearWebView before destroy;
        // the field is then nulled so the destroyed view is not used again.
        webView.removeAllViews();
        ViewUtil.clearWebView(webView);
        webView.destroy();
        webView = null;
        super.onDestroy();
    }
}
