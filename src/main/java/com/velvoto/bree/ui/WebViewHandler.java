/*
 * Routes each link a WebView follows: web pages load in place, and anything else is handed to
 * SchemeActivity, started from the owning activity.
 */
package com.velvoto.bree.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * http(s)在本页打开，其他scheme交给SchemeActivity（结果码58）
 */
final class WebViewHandler extends WebViewClient {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        SchemeActivity.start(activity, url);
        return true;
    }
}
