/*
 * Posted to a Handler by SwipeRefreshHelper.stopRefreshing; run hides the indicator through the
 * helper's layout field.
 */
package com.velvoto.bree.view.widget.swiperefresh;

final class StopRefreshRunnable implements Runnable {

    final SwipeRefreshHelper helper;

    StopRefreshRunnable(SwipeRefreshHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void run() {
        helper.swipeRefreshLayout.setRefreshing(false);
    }
}
