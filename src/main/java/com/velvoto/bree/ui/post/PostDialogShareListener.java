/*
 * Handles a share tap in the post dialog: it marks the share dialog as open, freezes the post
 * countdown, and shows the share dialog for that post and its author.
 */
package com.velvoto.bree.ui.post;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

final class PostDialogShareListener implements PostDialogController.ShareClickListener {
    final PostDialogController controller;

    PostDialogShareListener(PostDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onShareClick(PostBean post, UserBean user) {
        controller.shareShowing = true;
        controller.dialog.pauseCountDown();
        controller.shareDialog.showPost(post, user);
    }
}
