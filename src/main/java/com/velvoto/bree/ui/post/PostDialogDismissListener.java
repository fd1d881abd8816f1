/*
 * Clears the controller's dialogShowing flag when the post dialog closes, so handleTouchEvent
 * stops consuming touch events.
 */
package com.velvoto.bree.ui.post;

import android.content.DialogInterface;

final class PostDialogDismissListener implements DialogInterface.OnDismissListener {
    final PostDialogController controller;

    PostDialogDismissListener(PostDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        controller.dialogShowing = false;
    }
}
