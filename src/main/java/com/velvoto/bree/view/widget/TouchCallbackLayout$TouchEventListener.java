package com.velvoto.bree.view.widget;

/**
 * While a listener is set, both answers replace FrameLayout's own handling.
 */
public interface TouchCallbackLayout$TouchEventListener {
    boolean shouldInterceptTouch();
    boolean handleTouch();
}
