/*
 * Handles responses to ProfileActivity's post-list request. onPrepare marks loadMore as loading,
 * and onDataReceived stores the cursor and hasmore flag, replaces or appends adapter items and
 * refreshes the grid. onResponseError toasts the server message, and onResponseReceived stops the
 * refresh spinner. The data path and the error path both clear the loading flag, so scrolling can
 * ask for the next page again.
 */
package com.velvoto.bree.ui.grid;

import android.text.TextUtils;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.ProfilePostListBean;
import com.velvoto.bree.network.callback.ProfilePostListCallback;
import com.velvoto.bree.tools.CollectionUtil;
import com.velvoto.bree.tools.Toaster;

import java.util.Collections;
import java.util.List;

final class ProfilePostsCallback extends ProfilePostListCallback {
    final ProfileActivity activity;

    ProfilePostsCallback(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataReceived(ProfilePostListBean postListBean, boolean clearOrAdd) {

        // A null bean or a null posts object skips every adapter update, but the loading flag
        // below is still cleared.
        if (postListBean != null && postListBean.getPosts() != null) {
            // This page's cursor and hasmore flag are stored in the shared loadMore, which the
            // next request and canLoadMore rely on.
            activity.loadMore.setCursorId(postListBean.getPosts().getCursor());
            activity.loadMore.setHasMore(postListBean.getPosts().isHasmore());

            List<PostBean> items = postListBean.getPosts().getList();

            if (!CollectionUtil.isEmpty(items)) {
                activity.getAdapter().setHasMore(postListBean.getPosts().isHasmore());

                if (clearOrAdd) {
                    activity.getAdapter().replaceItems(items);
                } else {
                    activity.getAdapter().addItems(items);
                }
            } else {
                // An empty page sets the loading footer by hasmore, and an empty refresh empties the list.
                activity.getAdapter().setHasMore(postListBean.getPosts().isHasmore());
                if (clearOrAdd) {
                    activity.getAdapter().replaceItems(Collections.<PostBean>emptyList());
                }
            }

            // Rebinds the first position after the header, then redraws all rows, which includes
            // the header, whose bottomView depends on whether the adapter is empty.
            activity.getAdapter().notifyItemChanged(activity.getAdapter().getHeaderCount());
            activity.getAdapter().notifyDataSetChanged();
        }

        activity.loadMore.setListLoading(false);
    }

    @Override
    public final void onPrepare() {
        activity.loadMore.setListLoading(true);
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        // Stops the pull-to-refresh spinner after the base handling, passing the activity's
        // handler to SwipeRefreshHelper.
        activity.swipeRefreshHelper.stopRefreshing(activity.handler);
    }

    @Override
    public final void onResponseError(ApiResponse<ProfilePostListBean> response) {
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            Toaster.showShort(response.getMsg());
        }

        activity.loadMore.setListLoading(false);
    }
}
