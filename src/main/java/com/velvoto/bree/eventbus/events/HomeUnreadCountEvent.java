/*
 * Bus event carrying an int count, which reads 0 until setUnreadCount is called.
 */
package com.velvoto.bree.eventbus.events;

public class HomeUnreadCountEvent {

    private int unreadCount;

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
