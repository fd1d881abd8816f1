package com.velvoto.bree.view.widget;

import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Takes every touch itself. Children never receive touch events, and every event is consumed here.
 */
public class InterceptTouchFrameLayout extends FrameLayout {
    protected InterceptTouchFrameLayout(){
        super(null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
