package com.velvoto.bree.ui.home;

import android.content.DialogInterface;

import com.velvoto.bree.ui.home.utils.HomeBackStack;

/**
 * Dialog button handler that swipes the home screen back to the Publish page, whichever button was
 * pressed.
 */
final class BackToPublishClickListener implements DialogInterface.OnClickListener {
    final HomeActivity homeActivity;

    BackToPublishClickListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        homeActivity.swipeLayoutController.swipeTo(HomeBackStack.StackName.Publish);
    }
}
