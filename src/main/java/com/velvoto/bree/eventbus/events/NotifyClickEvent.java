/*
 * Bus event bundling a NotifyBean, a PostBean, an author UserBean and an int position, all filled
 * through setters after construction. The object fields stay null and position stays 0 until set,
 * so a subscriber cannot tell an unset position from position 0.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.NotifyBean;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

public class NotifyClickEvent {

    private NotifyBean notifyBean;

    private PostBean postBean;
    private UserBean authorBean;

    private int position;

    public UserBean getAuthorBean() {
        return authorBean;
    }

    public void setAuthorBean(UserBean authorBean) {
        this.authorBean = authorBean;
    }

    public PostBean getPostBean() {
        return postBean;
    }

    public void setPostBean(PostBean postBean) {
        this.postBean = postBean;
    }

    public NotifyBean getNotifyBean() {
        return notifyBean;
    }

    public void setNotifyBean(NotifyBean notifyBean) {
        this.notifyBean = notifyBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
