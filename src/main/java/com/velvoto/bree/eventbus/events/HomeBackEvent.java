/*
 * Bus event naming one HomeBackStack.StackName; the constructor sets it, the setter can replace
 * it, and neither rejects null.
 */
package com.velvoto.bree.eventbus.events;

import com.velvoto.bree.ui.home.utils.HomeBackStack;

public class HomeBackEvent {

    private HomeBackStack.StackName stack;

    public HomeBackEvent(HomeBackStack.StackName stack) {
        this.stack = stack;
    }

    public HomeBackStack.StackName getStack() {
        return stack;
    }

    public void setStack(HomeBackStack.StackName stack) {
        this.stack = stack;
    }

}
