/*
 * Bus event carrying one UserBean, set by the constructor and replaceable through the setter.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.beans.UserBean;

public class ShowProfileEvent {

    private UserBean userBean;

    public ShowProfileEvent(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
