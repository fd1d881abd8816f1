/*
 * Closes the profile settings screen when clicked, going through ActivityCompat so that an exit
 * transition can run before the activity finishes.
 */
package com.velvoto.bree.ui;

import android.support.v4.app.ActivityCompat;
import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    final ProfileSettingActivity activity;

    BackClickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityCompat.finishAfterTransition(activity);
    }
}
