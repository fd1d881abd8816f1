package com.velvoto.bree.ui.post;

import android.content.DialogInterface;

/**
 * Pauses the post countdown and sets shareShowing whenever the share dialog appears, so a finger
 * lifted meanwhile leaves the post dialog open.
 */
final class ShareDialogShowListener implements DialogInterface.OnShowListener {
    final PostDialogController controller;

    ShareDialogShowListener(PostDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        controller.dialog.pauseCountDown();
        controller.shareShowing = true;
    }
}
