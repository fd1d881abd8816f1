/*
 * Scrolls a RecyclerView back to position 0 when run. The only constructor sets smooth to false,
 * so the jump is always immediate and never animated.
 */
package com.velvoto.bree.tools;

import android.support.v7.widget.RecyclerView;

final class ScrollToTopRunnable implements Runnable {
    final boolean smooth;
    final RecyclerView recyclerView;

    ScrollToTopRunnable(RecyclerView recyclerView) {
        this.smooth = false;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        if (smooth) {
            recyclerView.smoothScrollToPosition(0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }
}
