/*
 * Bus event carrying one UserBean, supplied through its setter and null until then.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.UserBean;

public class ShowInboxDetailEvent {

    private UserBean userBean;

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
