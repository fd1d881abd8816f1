/*
 * Applies feed page responses to a FeedFragment: onPrepare sets its load-more helper's busy flag,
 * onDataReceived or onResponseError update the adapter and error view and clear that flag, and
 * onResponseReceived hides the progress bar and stops pull-to-refresh. Each non-null page stores
 * its cursor and hasmore flag on the helper, so the next load-more request continues after it. A
 * refresh replaces the adapter's items, a load-more page appends to them, and the error view
 * follows whether the adapter ends up empty.
 */
package com.velvoto.bree.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.FeedResponseBean;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.network.callback.FeedResponseCallback;
import com.velvoto.bree.tools.CollectionUtil;
import com.velvoto.bree.tools.Toaster;

import java.util.Collections;
import java.util.List;

final class FeedLoadCallback extends FeedResponseCallback {
    final FeedFragment feedFragment;

    FeedLoadCallback(FeedFragment f) {
        this.feedFragment = f;
    }

    @Override
    public final void onPrepare() {
        // Sets the busy flag that onDataReceived and onResponseError clear again.
        feedFragment.loadMoreHelper.setListLoading(true);
    }

    @Override
    public final void onDataReceived(FeedResponseBean bean, boolean isRefresh) {
        // A null bean or null feeds skips every list update, but execution still reaches the flag
        // reset below.
        if (bean != null && bean.getFeeds() != null) {
            feedFragment.loadMoreHelper.setCursorId(bean.getFeeds().getCursor());
            feedFragment.loadMoreHelper.setHasMore(bean.getFeeds().isHasmore());
            List<PostBean> posts = bean.getFeeds().getList();
            if (!CollectionUtil.isEmpty(posts)) {
                feedFragment.errorView.setVisibility(View.GONE);
                // The users map is set before the items are replaced or added, so it is in place
                // when those calls change the list.
                feedFragment.getAdapter().setUserMap(bean.getUsers());
                feedFragment.getAdapter().setHasMore(bean.getFeeds().isHasmore());
                if (isRefresh) {
                    feedFragment.getAdapter().replaceItems(posts);
                } else {
                    feedFragment.getAdapter().addItems(posts);
                }
            } else {
                // An empty page sets the loading footer by hasmore and an empty refresh empties
                // the list; the error view shows only when nothing is listed.
                feedFragment.getAdapter().setHasMore(bean.getFeeds().isHasmore());
                if (isRefresh) {
                    feedFragment.getAdapter().replaceItems(Collections.<PostBean>emptyList());
                } else {
                    feedFragment.getAdapter().notifyDataSetChanged();
                }
                if (feedFragment.getAdapter().isEmpty()) {
                    feedFragment.errorView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Reached for null and non-null beans alike, so a data response always releases the flag
        // set in onPrepare.
        feedFragment.loadMoreHelper.setListLoading(false);
    }

    @Override
    public final void onResponseError(ApiResponse<FeedResponseBean> response) {
        // A failed request keeps what is already listed; the error view appears only if nothing
        // is, and a non-empty server message is toasted.
        if (feedFragment.getAdapter().isEmpty()) {
            feedFragment.errorView.setVisibility(View.VISIBLE);
        }
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            Toaster.showShort(response.getMsg());
        }
        feedFragment.loadMoreHelper.setListLoading(false);
    }

    @Override
    public final void onResponseReceived() {
        // Base handling runs first, then the progress bar is hidden and stopRefreshing is given
        // the fragment's handler.
        super.onResponseReceived();
        feedFragment.progressBar.setVisibility(View.GONE);
        feedFragment.swipeRefreshHelper.stopRefreshing(feedFragment.handler);
    }
}
