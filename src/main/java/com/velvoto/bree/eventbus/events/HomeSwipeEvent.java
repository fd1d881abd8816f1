/*
 * Bus event carrying one string, readable through its public field or its getter.
 */
package com.velvoto.bree.eventbus.events;

public class HomeSwipeEvent {

    public String swipeName;

    public HomeSwipeEvent(String swipeName) {
        this.swipeName = swipeName;
    }

    public String getSwipeName() {
        return swipeName;
    }

}
