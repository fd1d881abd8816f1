package com.velvoto.bree.view.widget;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * A ViewPager that keeps its parent from intercepting. It lets go on the first page for a
 * rightward step past touchSlop, and for mostly vertical drags.
 */
public class PostViewPager extends ViewPager {
    private float lastX;
    private float lastY;
    private int touchSlop;

    private float touchDx;
    private float touchDy;

    private float interceptDx;
    private float interceptDy;

    public PostViewPager(Context context) {
        super(context);
        initView(context);
    }

    public PostViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        setParentInterceptDisabled(true);

        switch (MotionEventCompat.getActionMasked(ev)) {
            case MotionEvent.ACTION_DOWN: {
                lastX = ev.getX();
                lastY = ev.getY();
                // Intercept and touch totals are kept apart, because one MOVE can pass through
                // both methods and would otherwise be counted twice.
                touchDx = 0f;
                touchDy = 0f;
                interceptDx = 0f;
                interceptDy = 0f;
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
                float dy = y - lastY;
                lastX = x;
                lastY = y;

                interceptDx += Math.abs(dx);
                interceptDy += Math.abs(dy);

                // Example on page 0 with touchSlop 8: a step of dx +10 releases the parent and
                // intercepts. dx +5 falls through to the direction test. A null adapter always
                // releases.
                if ((getCurrentItem() == 0 && dx > touchSlop) || getAdapter() == null) {
                    setParentInterceptDisabled(false);
                    return true;
                } else if (interceptDy > interceptDx) {
                    setParentInterceptDisabled(false);
                } else {
                    setParentInterceptDisabled(true);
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
                setParentInterceptDisabled(true);
                lastX = ev.getX();
                lastY = ev.getY();
                // Only the touch totals restart here; the intercept totals belong to the
                // intercepted DOWN.
                touchDx = 0f;
                touchDy = 0f;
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
                float dy = y - lastY;
                lastX = x;
                lastY = y;

                touchDx += Math.abs(dx);
                touchDy += Math.abs(dy);

                // The releasing branches still reach super.onTouchEvent; only the parent's
                // permission changes.
                if ((getCurrentItem() == 0 && dx > touchSlop) || getAdapter() == null) {
                    setParentInterceptDisabled(false);
                    break;
                } else if (touchDy > touchDx) {
                    setParentInterceptDisabled(false);
                    break;
                } else {
                    setParentInterceptDisabled(true);
                }

                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    private void setParentInterceptDisabled(boolean disable) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disable);
        }
    }
}
