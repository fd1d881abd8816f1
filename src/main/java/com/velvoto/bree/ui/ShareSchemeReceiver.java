package com.velvoto.bree.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Receives the share result rebroadcast by WXEntryActivity / WeiboShareActivity. After a
 * successful share the next_url is opened; either way the share screen closes.
 */
final class ShareSchemeReceiver extends BroadcastReceiver {
    final ShareSchemeActivity activity;

    ShareSchemeReceiver(ShareSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("share_scheme_success", false) && !TextUtils.isEmpty(activity.nextUrl)) {
            SchemeActivity.start(activity, activity.nextUrl);
        }
        activity.finish();
    }
}
