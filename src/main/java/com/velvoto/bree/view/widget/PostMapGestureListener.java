package com.velvoto.bree.view.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap on the map reports a click to the map click listener, when one is set.
 */
final class PostMapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PostMapWebView view;

    PostMapGestureListener(PostMapWebView view) {
        this.view = view;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        if (view.mapClickListener != null) {
            view.mapClickListener.onClick(view);
        }
        return true;
    }
}
