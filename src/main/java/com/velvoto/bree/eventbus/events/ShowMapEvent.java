/*
 * Bus event carrying one PostBean, supplied through its setter and null until then.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.PostBean;

public class ShowMapEvent {

    private PostBean postBean;

    public PostBean getPostBean() {
        return postBean;
    }

    public void setPostBean(PostBean postBean) {
        this.postBean = postBean;
    }
}
