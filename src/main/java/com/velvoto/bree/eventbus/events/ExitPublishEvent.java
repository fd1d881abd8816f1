/*
 * Bus event carrying one boolean flag, set by the constructor but still changeable through its
 * setter.
 */
package com.velvoto.bree.eventbus.events;

public class ExitPublishEvent {

    private boolean published;

    public ExitPublishEvent(boolean published) {
        this.published = published;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }
}
