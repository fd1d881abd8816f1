/*
 * Runs paging and pull-to-refresh for FeedFragment's list on each scroll event. When the last item
 * comes into view and loadMoreHelper allows it, the list is marked as loading and loadFeeds(false)
 * asks for the next page. Swipe refresh is then switched on or off and updateFeedState is called
 * on every scroll.
 */
package com.velvoto.bree.ui.home;

import android.support.v7.widget.RecyclerView;

final class FeedScrollListener extends RecyclerView.OnScrollListener {
    final FeedFragment feedFragment;

    FeedScrollListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = feedFragment.layoutManager.getItemCount();
        int visibleItemCount = feedFragment.layoutManager.getChildCount();
        int firstVisibleItem = feedFragment.layoutManager.findFirstVisibleItemPosition();

        // Example: 20 items with 5 visible starting at position 15 gives 5 + 15 = 20, which
        // reaches the total, so a page is requested; an empty list never triggers it.
        if (totalItemCount > 0 && visibleItemCount + firstVisibleItem >= totalItemCount) {
            if (feedFragment.loadMoreHelper.canLoadMore()) {
                feedFragment.loadMoreHelper.setListLoading(true);
                feedFragment.loadFeeds(false);
            }
        }

        // Pull-to-refresh is only enabled while the list is scrolled to its very top
        boolean topRowVerticalPosition = (totalItemCount > 0 && firstVisibleItem == 0)
                ? (feedFragment.layoutManager.findViewByPosition(0).getTop() == 0) : false;

        feedFragment.swipeRefreshHelper.setEnabled(topRowVerticalPosition);
        FeedFragment.updateFeedState(feedFragment);
    }
}
