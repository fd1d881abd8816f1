/*
 * Applies profile post pages to SelfFragment: onPrepare sets the load-more busy flag,
 * onDataReceived stores the cursor and hasmore flag and replaces or appends posts, onResponseError
 * only clears the flag, and onResponseReceived stops pull-to-refresh. Unlike the feed and
 * notification callbacks it shows no error or empty view and no toast.
 */
package com.velvoto.bree.ui.home;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.ProfilePostListBean;
import com.velvoto.bree.network.callback.ProfilePostListCallback;
import com.velvoto.bree.tools.CollectionUtil;

import java.util.Collections;
import java.util.List;

final class SelfPostListCallback extends ProfilePostListCallback {
    final SelfFragment selfFragment;

    SelfPostListCallback(SelfFragment f) {
        this.selfFragment = f;
    }

    @Override
    public final void onDataReceived(ProfilePostListBean bean, boolean isRefresh) {
        if (bean != null && bean.getPosts() != null) {
            // Stored before the emptiness check, so an empty page with hasmore false ends paging.
            selfFragment.loadMoreImpl.setCursorId(bean.getPosts().getCursor());
            selfFragment.loadMoreImpl.setHasMore(bean.getPosts().isHasmore());
            List<PostBean> posts = bean.getPosts().getList();
            if (!CollectionUtil.isEmpty(posts)) {
                selfFragment.getAdapter().setHasMore(bean.getPosts().isHasmore());
                if (isRefresh) {
                    selfFragment.getAdapter().replaceItems(posts);
                } else {
                    selfFragment.getAdapter().addItems(posts);
                }
            } else {
                // An empty page sets the loading footer by hasmore, and an empty refresh empties the list.
                selfFragment.getAdapter().setHasMore(bean.getPosts().isHasmore());
                if (isRefresh) {
                    // An empty load-more page leaves the current posts untouched.
                    selfFragment.getAdapter().replaceItems(Collections.<PostBean>emptyList());
                }
            }
            // Runs after any non-null page, empty or not: first the item at index getHeaderCount()
            // is refreshed, then the whole list.
            selfFragment.getAdapter().notifyItemChanged(selfFragment.getAdapter().getHeaderCount());
            selfFragment.getAdapter().notifyDataSetChanged();
        }
        selfFragment.loadMoreImpl.setListLoading(false);
    }

    @Override
    public final void onResponseError(ApiResponse<ProfilePostListBean> response) {
        // Errors keep the shown posts and only release the busy flag.
        selfFragment.loadMoreImpl.setListLoading(false);
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        selfFragment.swipeRefreshHelper.stopRefreshing(selfFragment.handler);
    }

    @Override
    public final void onPrepare() {
        selfFragment.loadMoreImpl.setListLoading(true);
    }
}
