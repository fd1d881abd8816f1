/*
 * Owns the post dialog and the share dialog and connects them through small listener classes that
 * keep dialogShowing and shareShowing current. handleTouchEvent lets the host activity drive the
 * post dialog from an ongoing gesture: dragging over like or share triggers that action, and
 * lifting or cancelling dismisses the dialog unless the share dialog is open.
 */
package com.velvoto.bree.ui.post;

import android.app.Activity;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.view.dialog.ShareDialog;

import java.util.List;
import java.util.Map;

public class PostDialogController {
    public interface ShareClickListener {
        void onShareClick(PostBean post, UserBean user);
    }

    final PostDialog dialog;
    final ShareDialog shareDialog;
    /**
     * Both flags are written only by the show, dismiss and share listener classes.
     */
    boolean dialogShowing;
    boolean shareShowing;

    public PostDialogController(Activity activity) {
        dialog = new PostDialog(activity);
        dialog.setOnShowListener(new PostDialogShowListener(this));
        dialog.setOnDismissListener(new PostDialogDismissListener(this));
        dialog.setShareClickListener(new PostDialogShareListener(this));

        shareDialog = new ShareDialog(activity);
        shareDialog.setOnShowListener(new ShareDialogShowListener(this));
        shareDialog.setOnDismissListener(new ShareDialogDismissListener(this));
    }

    public final void showPosts(List<PostBean> posts, Map<String, UserBean> users, int index) {
        dialog.showPosts(posts, users, index);
    }

    /**
     * Returns false while the post dialog is hidden, so the caller can handle the event; otherwise
     * every event is consumed.
     */
    public final boolean handleTouchEvent(MotionEvent event) {
        if (!dialogShowing) {
            return false;
        }

        int action = MotionEventCompat.getActionMasked(event);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!shareShowing) {
                    dialog.dismiss();
                }

                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates match the screen-space rect that isTouchInside builds.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();

                if (dialog.isTouchInside(dialog.likeButton, x, y)) {
                    dialog.like();
                } else if (dialog.isTouchInside(dialog.shareButton, x, y)) {
                    dialog.share();
                }

                break;
            default:
                break;
        }

        return true;
    }
}
