/*
 * Extends SwipeRefreshLayout to paint an optional drawable over its whole area and to let a caller
 * override the check that decides whether a pull may start refreshing. The constructor loads the
 * drawable from the MultiSwipeRefreshLayout styleable, onSizeChanged stretches it to the view
 * size, and draw paints it after the children so it sits on top.
 */
package com.velvoto.bree.view.widget.swiperefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.velvoto.bree.R;

public class MultiSwipeRefreshLayout extends SwipeRefreshLayout {
    private CanChildScrollUpCallback canChildScrollUpCallback;
    private Drawable overlayDrawable;

    public MultiSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute of the styleable; if it is absent the drawable is null
        // and no overlay is drawn.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MultiSwipeRefreshLayout, 0, 0);
        overlayDrawable = ta.getDrawable(0);
        if (overlayDrawable != null) {
            // The callback lets the drawable's invalidation requests redraw this view.
            // setWillNotDraw(false) is needed because a ViewGroup otherwise skips its own drawing,
            // so the overlay would never appear.
            overlayDrawable.setCallback(this);
            setWillNotDraw(false);
        }
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (overlayDrawable != null) {
            overlayDrawable.draw(canvas);
        }
    }

    public void setCanChildScrollUpCallback(CanChildScrollUpCallback callback) {
        canChildScrollUpCallback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        // When a callback is set it alone decides, and returning true keeps a pull from triggering
        // a refresh; without one the default child check applies.
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canScrollUp();
        }

        return super.canChildScrollUp();
    }

    public interface CanChildScrollUpCallback {
        boolean canScrollUp();
    }
}
