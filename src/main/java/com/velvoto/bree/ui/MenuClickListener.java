/*
 * Handles toolbar menu taps on the profile settings screen. The finish item saves the profile, and
 * every item, matched or not, is reported as consumed by returning true.
 */
package com.velvoto.bree.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.velvoto.bree.R;

final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    final ProfileSettingActivity activity;

    MenuClickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.finish) {
            ProfileSettingActivity.saveProfile(activity);
        }
        return true;
    }
}
