package com.velvoto.bree.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回键先回退网页历史
 */
final class WebKeyListener implements View.OnKeyListener {
    final WebViewActivity activity;

    WebKeyListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && activity.webView.canGoBack()) {
            activity.webView.goBack();
            return true;
        }
        return false;
    }
}
