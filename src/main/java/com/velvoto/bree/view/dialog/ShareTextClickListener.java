/*
 * Shares the dialog's current post and user as text through PostShareUtil, then dismisses the
 * dialog.
 */
package com.velvoto.bree.view.dialog;

import android.view.View;

final class ShareTextClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareTextClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        //分享文字
        dialog.shareUtil.shareText(dialog.post, dialog.user);
        dialog.dismiss();
    }
}
