/*
 * Pairs a ticket string with a UserBean, and both stay null until their setters are called.
 */
package com.velvoto.bree.beans;

public class TicketBean {
    private String ticket;
    private UserBean user;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
