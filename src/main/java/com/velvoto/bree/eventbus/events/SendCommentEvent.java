/*
 * Bus event carrying comment text, null until setCommentText is called.
 */
package com.velvoto.bree.eventbus.events;

public class SendCommentEvent {

    private String commentText;

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }
}
