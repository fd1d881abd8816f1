/*
 * When the share dialog closes, clears shareShowing, resumes the countdown by clearing its paused
 * flag, and then also dismisses the post dialog.
 */
package com.velvoto.bree.ui.post;

import android.content.DialogInterface;

final class ShareDialogDismissListener implements DialogInterface.OnDismissListener {
    final PostDialogController controller;

    ShareDialogDismissListener(PostDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        controller.shareShowing = false;
        controller.dialog.countDownProgress.paused = false;
        controller.dialog.dismiss();
    }
}
