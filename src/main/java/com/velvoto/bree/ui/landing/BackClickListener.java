/*
 * Click handler that passes the click to the activity's back handling, so the view acts like the
 * system back key.
 */
package com.velvoto.bree.ui.landing;

import android.view.View;

final class BackClickListener implements android.view.View.OnClickListener {
    final LandingActivity activity;

    BackClickListener(LandingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
