package com.velvoto.bree.ui;

import android.view.View;

import com.velvoto.bree.instances.Preferences;

/**
 * A tap closes the share guide and stores its flag, so it shows only until first tapped.
 */
final class ShareGuideClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareGuideClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Preferences.getInstance().putTrue("guide_share");
        v.setVisibility(View.GONE);
    }
}
