package com.velvoto.bree.ui.post;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

/**
 * Receives the current post and its author when share is triggered.
 */
public interface PostDialogController$ShareClickListener {
    void onShareClick(PostBean post, UserBean user);
}
