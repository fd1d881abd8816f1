/*
 * Shares the dialog's current post and user as an image through PostShareUtil, then dismisses the
 * dialog.
 */
package com.velvoto.bree.view.dialog;

import android.view.View;

final class ShareImageClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareImageClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        //分享图片
        dialog.shareUtil.shareImage(dialog.post, dialog.user);
        dialog.dismiss();
    }
}
