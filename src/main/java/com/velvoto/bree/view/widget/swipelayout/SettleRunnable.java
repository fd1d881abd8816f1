package com.velvoto.bree.view.widget.swipelayout;

import android.support.v4.view.ViewCompat;

/**
 * Moves the sliding surface one animation frame on, until ViewDragHelper has settled it.
 */
final class SettleRunnable implements Runnable {
    final SwipeLayout swipeLayout;

    SettleRunnable(SwipeLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }

    @Override
    public final void run() {
        if (swipeLayout.dragHelper.continueSettling(true)) {
            ViewCompat.postOnAnimation(swipeLayout, this);
        }
    }
}
