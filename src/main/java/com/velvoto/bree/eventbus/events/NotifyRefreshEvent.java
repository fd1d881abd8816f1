/*
 * Data-free bus event: subscribers act on its type alone.
 */
package com.velvoto.bree.eventbus.events;

public class NotifyRefreshEvent {

    public NotifyRefreshEvent() {
    }
}
