package com.velvoto.bree.ui.home;

import android.content.DialogInterface;

/**
 * Clears the activity's dialog flag whenever the exit-publish dialog is dismissed, by any means,
 * so the next ExitPublishEvent can show it again.
 */
final class HomeDialogDismissListener implements DialogInterface.OnDismissListener {
    final HomeActivity homeActivity;

    HomeDialogDismissListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        homeActivity.exitDialogShowing = false;
    }
}
