package com.velvoto.bree.view.widget.photodrawee;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Reports a confirmed single tap on the photo to the view's listener.
 */
final class PhotoTapListener extends GestureDetector.SimpleOnGestureListener {
    final PhotoDraweeView view;

    PhotoTapListener(PhotoDraweeView view) {
        this.view = view;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (view.listener != null) {
            view.listener.onTap();
        }
        return true;
    }
}
