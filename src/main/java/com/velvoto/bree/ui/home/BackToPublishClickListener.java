package com.velvoto.bree.ui.home;

import android.content.DialogInterface;

import com.velvoto.bree.ui.home.utils.HomeBackStack;

/**
 * The exit-publish dialog's confirm button: leaves the Publish page and returns to the camera.
 */
final class BackToPublishClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    BackToPublishClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        homeActivity.swipeLayoutController.backToCamera(HomeBackStack.StackName.Publish);
    }
}
