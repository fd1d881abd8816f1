/*
 * On each scroll of the profile grid, requests the next page near the end, gates pull-to-refresh
 * to the very top, and keeps a running vertical offset in SelfFragment.internalScrollY.
 */
package com.velvoto.bree.ui.home;

import android.support.v7.widget.RecyclerView;

final class SelfScrollListener extends RecyclerView.OnScrollListener {
    final SelfFragment selfFragment;

    SelfScrollListener(SelfFragment self) {
        this.selfFragment = self;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isTopForSwipeLayout = false;
        super.onScrolled(recyclerView, dx, dy);
        // Summing dy tracks the net distance scrolled; scrolls of 30 then -10 add 20 to the field.
        selfFragment.internalScrollY += dy;
        int totalItemCount = selfFragment.gridLayoutManager.getItemCount();
        int visibleItemCount = selfFragment.gridLayoutManager.getChildCount();
        int firstVisibleItem = selfFragment.gridLayoutManager.findFirstVisibleItemPosition();

        // Example: 30 items with 9 visible from position 21 gives 30, so loadPosts(false) asks for
        // the next page.
        if (totalItemCount > 0 && visibleItemCount + firstVisibleItem >= totalItemCount) {
            if (selfFragment.loadMoreImpl.canLoadMore()) {
                selfFragment.loadMoreImpl.setListLoading(true);
                selfFragment.loadPosts(false);
            }
        }

        // Pull-to-refresh is only allowed while the first item sits exactly at the top
        if (totalItemCount > 0 && firstVisibleItem == 0) {
            isTopForSwipeLayout = selfFragment.gridLayoutManager.findViewByPosition(0).getTop() == 0;
        }
        // Enabled only when item 0 is visible and its top is flush with the list; otherwise,
        // including for an empty grid, it stays disabled.
        selfFragment.swipeRefreshHelper.setEnabled(isTopForSwipeLayout);
    }
}
