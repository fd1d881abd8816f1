/*
 * Toolbar navigation listener for ProfileActivity: a click finishes the activity through
 * ActivityCompat.finishAfterTransition, which lets an exit transition play where the platform
 * supports it.
 */
package com.velvoto.bree.ui.grid;

import android.support.v4.app.ActivityCompat;
import android.view.View;

final class ProfileBackClickListener implements View.OnClickListener {
    final ProfileActivity activity;

    ProfileBackClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityCompat.finishAfterTransition(activity);
    }
}
