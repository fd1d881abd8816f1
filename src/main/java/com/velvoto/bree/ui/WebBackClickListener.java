package com.velvoto.bree.ui;

import android.view.View;

final class WebBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
