package com.velvoto.bree.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A frame layout that hands interception and touch handling to a listener. Without a listener it
 * acts as a plain FrameLayout.
 */
public class TouchCallbackLayout extends FrameLayout {
    private TouchEventListener listener;
    public void setTouchEventListener(TouchEventListener listener) {
        this.listener = listener;
    }

    public TouchCallbackLayout(Context context) {
        super(context);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchCallbackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (listener != null) {
            // The listener never sees the event, so its answer applies to every event alike; true
            // takes the events from the children.
            return listener.shouldInterceptTouch();
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            return listener.handleTouch();
        }

        return super.onTouchEvent(event);
    }

    /**
     * While a listener is set, both answers replace FrameLayout's own handling.
     */
    public interface TouchEventListener {
        boolean shouldInterceptTouch();
        boolean handleTouch();
    }
}
