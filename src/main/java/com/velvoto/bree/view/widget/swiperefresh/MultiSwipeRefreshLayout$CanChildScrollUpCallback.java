package com.velvoto.bree.view.widget.swiperefresh;

/**
 * Return true while the content can still scroll toward its top.
 */
public interface MultiSwipeRefreshLayout$CanChildScrollUpCallback {
    boolean canScrollUp();
}
