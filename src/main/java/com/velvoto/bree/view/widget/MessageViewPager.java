package com.velvoto.bree.view.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * A ViewPager that keeps its parent from intercepting. On the last page, a leftward horizontal
 * drag hands the gesture back to the parent.
 */
public class MessageViewPager extends ViewPager {
    private float lastX;
    private float lastY;
    private int touchSlop;
    private float totalDx;
    private float totalDy;

    public MessageViewPager(Context context) {
        super(context);
        initView(context);
    }

    public MessageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claim the gesture on every event by default; the MOVE branch decides when to let go.
        setParentInterceptDisabled(true);

        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                lastY = ev.getY();
                // Totals restart with each gesture. They add up absolute steps, so direction is
                // judged by path length, not by net displacement.
                totalDx = 0f;
                totalDy = 0f;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Gesture over, so the parent may intercept again.
                setParentInterceptDisabled(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;

                totalDx += Math.abs(dx);
                totalDy += Math.abs(dy);

                int currentItem = getCurrentItem();
                // Example on the last of 3 pages (item 2) with touchSlop 8: a step of dx -12 with
                // totalDx 30 > totalDy 10 releases the parent and intercepts. A step of dx -5, or
                // a mostly vertical drag, keeps the claim. A null adapter always releases.
                if (getAdapter() != null && (currentItem != getAdapter().getCount() - 1 || dx >= -touchSlop || totalDx <= totalDy)) {
                    setParentInterceptDisabled(true);
                } else {
                    setParentInterceptDisabled(false);
                    return true;
                }

                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                // Start measuring the step from this point so the first MOVE has a valid origin.
                setParentInterceptDisabled(true);
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                setParentInterceptDisabled(false);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - lastX;
                lastX = x;
                lastY = y;

                int currentItem = getCurrentItem();
                // The same test as interception but without path totals, so only the single step
                // decides here.
                if (getAdapter() != null && (currentItem != getAdapter().getCount() - 1 || dx >= -touchSlop)) {
                    setParentInterceptDisabled(true);
                } else {
                    setParentInterceptDisabled(false);
                    return true;
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void setParentInterceptDisabled(boolean disable) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Without a parent the view is detached and there is nobody to ask.
            parent.requestDisallowInterceptTouchEvent(disable);
        }
    }
}
