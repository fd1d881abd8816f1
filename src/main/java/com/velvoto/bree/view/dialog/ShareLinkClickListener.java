/*
 * Shares the dialog's current post and user as a link through PostShareUtil, then dismisses the
 * dialog.
 */
package com.velvoto.bree.view.dialog;

import android.view.View;

final class ShareLinkClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareLinkClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        //分享链接
        dialog.shareUtil.shareLink(dialog.post, dialog.user);
        dialog.dismiss();
    }
}
