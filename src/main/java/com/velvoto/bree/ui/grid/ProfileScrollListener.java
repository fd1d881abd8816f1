/*
 * On each scroll, asks for the next page once the last item is on screen and loadMore allows it,
 * and enables pull-to-refresh only when the grid sits at its very top.
 */
package com.velvoto.bree.ui.grid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProfileScrollListener extends RecyclerView.OnScrollListener {
    final ProfileActivity activity;

    ProfileScrollListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int itemCount = activity.layoutManager.getItemCount();
        int childCount = activity.layoutManager.getChildCount();
        int firstVisible = activity.layoutManager.findFirstVisibleItemPosition();
        // Example: 20 items with 6 children shown from position 14 gives 6 + 14 >= 20, so the end
        // is reached; loading is flagged before loadPosts(false) appends the next page.
        if (itemCount > 0 && childCount + firstVisible >= itemCount) {
            if (activity.loadMore.canLoadMore()) {
                activity.loadMore.setListLoading(true);
                activity.loadPosts(false);
            }
        }

        boolean enable = false;
        if (itemCount > 0 && firstVisible == 0) {
            View firstView = activity.layoutManager.findViewByPosition(0);
            // Position 0 must be visible with its top edge at 0; a header that is partly scrolled
            // away keeps refresh off.
            enable = firstView.getTop() == 0;
        }
        activity.swipeRefreshHelper.setEnabled(enable);
    }
}
