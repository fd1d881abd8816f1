package com.velvoto.bree.view.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView that gives up intercepting once a gesture's horizontal path exceeds its vertical
 * path, so children keep horizontal drags.
 */
public class VerticalRecyclerView extends RecyclerView {
    private float sumDx;
    private float sumDy;
    private float lastX;
    private float lastY;

    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The action is compared unmasked. DOWN and MOVE carry no pointer index, so they still
        // match.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sumDx = 0;
                sumDy = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = ev.getX();
                float currentY = ev.getY();

                sumDx += Math.abs(currentX - lastX);
                sumDy += Math.abs(currentY - lastY);

                lastX = currentX;
                lastY = currentY;

                // Example: steps of (6,2) then (3,5) add up to 9 and 7, so this returns false and
                // the children keep the gesture. A tie falls through to RecyclerView.
                if (sumDx > sumDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
