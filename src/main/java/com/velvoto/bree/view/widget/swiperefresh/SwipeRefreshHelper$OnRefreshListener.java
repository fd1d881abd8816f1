package com.velvoto.bree.view.widget.swiperefresh;

/**
 * Called after the helper has recorded the refresh start time.
 */
public interface SwipeRefreshHelper$OnRefreshListener {
    /**
     * 下拉刷新的时候，会调用这儿。
     */
    void onRefresh();
}
