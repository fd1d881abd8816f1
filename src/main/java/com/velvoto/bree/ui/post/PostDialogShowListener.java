/*
 * Sets the controller's dialogShowing flag once the post dialog appears, which lets
 * handleTouchEvent start routing and consuming touch events.
 */
package com.velvoto.bree.ui.post;

import android.content.DialogInterface;

final class PostDialogShowListener implements DialogInterface.OnShowListener {
    final PostDialogController controller;

    PostDialogShowListener(PostDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        controller.dialogShowing = true;
    }
}
