/*
 * Bus event carrying one CommentBean, set after construction and null until setCommentBean is
 * called.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.CommentBean;

public class CommentMoreEvent {

    private CommentBean commentBean;

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }
}
