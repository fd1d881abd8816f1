package com.velvoto.bree.ui.home;

import android.content.DialogInterface;

/**
 * Returns the home screen to the feed whenever the dialog is dismissed, by any means.
 */
final class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity homeActivity;

    HomeDialogDismissListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        homeActivity.swipeToFeed();
    }
}
