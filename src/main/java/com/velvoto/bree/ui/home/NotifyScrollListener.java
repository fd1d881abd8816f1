/*
 * On each scroll of the notification list, asks NotifyFragment for the next page once the last
 * item is in view, and enables pull-to-refresh only while the list sits at its very top.
 */
package com.velvoto.bree.ui.home;

import android.support.v7.widget.RecyclerView;

final class NotifyScrollListener extends RecyclerView.OnScrollListener {
    final NotifyFragment notifyFragment;

    NotifyScrollListener(NotifyFragment fragment) {
        this.notifyFragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isTopForSwipeLayout = false;
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = notifyFragment.layoutManager.getItemCount();
        int visibleItemCount = notifyFragment.layoutManager.getChildCount();
        int firstVisibleItem = notifyFragment.layoutManager.findFirstVisibleItemPosition();

        // Example: 20 items with 6 on screen from position 14 gives 6 + 14 = 20, so the end is
        // reached; an empty list never triggers paging.
        if (totalItemCount > 0 && visibleItemCount + firstVisibleItem >= totalItemCount) {
            if (notifyFragment.loadMore.canLoadMore()) {
                // The busy flag is set here, before requestList(false) asks for the next page
                // rather than a refresh.
                notifyFragment.loadMore.setListLoading(true);
                notifyFragment.requestList(false);
            }
        }

        // Pull-to-refresh is only allowed while the first item sits exactly at the top
        if (totalItemCount > 0 && firstVisibleItem == 0) {
            isTopForSwipeLayout = notifyFragment.layoutManager.findViewByPosition(0).getTop() == 0;
        }
        // Any other state, including an empty list, leaves the swipe layout disabled.
        notifyFragment.swipeRefreshHelper.setEnabled(isTopForSwipeLayout);
    }
}
