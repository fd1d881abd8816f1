/*
 * Bus event pairing a show flag with an int color, both set by the constructor and each
 * replaceable through its own setter; the color is a plain int with no resource annotation.
 */
package com.velvoto.bree.eventbus.events;

public class TogglePublishProgressEvent {

    private boolean show;
    private int color;


    public TogglePublishProgressEvent(boolean show, int color) {
        this.show = show;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
