/*
 * Applies notification page responses to a NotifyFragment: onPrepare sets the load-more busy flag,
 * onDataReceived stores the cursor and hasmore flag, fills or empties the adapter and shows the
 * empty view when nothing is listed, and onResponseError shows that view and toasts the server
 * message. Both of those paths clear the busy flag, and onResponseReceived hides the loading
 * progress and stops pull-to-refresh. Every refresh response handled by onDataReceived also posts
 * a NotifyRefreshEvent on the bus.
 */
package com.velvoto.bree.ui.home;

import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.NotifyBean;
import com.velvoto.bree.beans.NotifyResponseBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.NotifyRefreshEvent;
import com.velvoto.bree.network.callback.NotifyListCallback;
import com.velvoto.bree.tools.CollectionUtil;
import com.velvoto.bree.tools.Toaster;

import java.util.Collections;
import java.util.List;

final class NotifyListLoadCallback extends NotifyListCallback {
    final NotifyFragment notifyFragment;

    NotifyListLoadCallback(NotifyFragment fragment) {
        this.notifyFragment = fragment;
    }

    @Override
    public final void onPrepare() {
        notifyFragment.loadMore.setListLoading(true);
    }

    @Override
    public final void onDataReceived(NotifyResponseBean bean, boolean isRefresh) {
        if (bean != null && bean.getNotifications() != null) {
            // Cursor and hasmore are stored before the emptiness check, so even an empty page ends
            // further paging when hasmore is false.
            notifyFragment.loadMore.setCursorId(bean.getNotifications().getCursor());
            notifyFragment.loadMore.setHasMore(bean.getNotifications().isHasmore());
            List<NotifyBean> notifyBeans = bean.getNotifications().getList();
            if (!CollectionUtil.isEmpty(notifyBeans)) {
                notifyFragment.emptyView.setVisibility(View.GONE);
                notifyFragment.getAdapter().setUserMap(bean.getUsers());
                // Notifications need a posts map as well as users; both are set before the items
                // are replaced or appended.
                notifyFragment.getAdapter().setPostMap(bean.getPosts());
                notifyFragment.getAdapter().setHasMore(bean.getNotifications().isHasmore());
                if (isRefresh) {
                    notifyFragment.getAdapter().replaceItems(notifyBeans);
                } else {
                    notifyFragment.getAdapter().addItems(notifyBeans);
                }
            } else {
                // An empty page sets the loading footer by hasmore and an empty refresh empties
                // the list; the empty view shows only when nothing is listed.
                notifyFragment.getAdapter().setHasMore(bean.getNotifications().isHasmore());
                if (isRefresh) {
                    notifyFragment.getAdapter().replaceItems(Collections.<NotifyBean>emptyList());
                } else {
                    notifyFragment.getAdapter().notifyDataSetChanged();
                }
                if (notifyFragment.getAdapter().isEmpty()) {
                    notifyFragment.emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Released whether or not the bean held notifications.
        notifyFragment.loadMore.setListLoading(false);

        // This check sits outside the bean test, so a refresh that returned a null bean still
        // posts the event.
        if (isRefresh) {
            BusProvider.getBus().post(new NotifyRefreshEvent());
        }
    }

    @Override
    public final void onResponseError(ApiResponse<NotifyResponseBean> response) {
        // On failure the current list is kept; the empty view shows only if the adapter holds
        // nothing.
        if (notifyFragment.getAdapter().isEmpty()) {
            notifyFragment.emptyView.setVisibility(View.VISIBLE);
        }
        if (response != null && !TextUtils.isEmpty(response.getMsg())) {
            Toaster.showShort(response.getMsg());
        }
        notifyFragment.loadMore.setListLoading(false);
    }

    @Override
    public final void onResponseReceived() {
        // Base handling runs first, then the loading progress is hidden and stopRefreshing is
        // given the fragment's handler.
        super.onResponseReceived();
        notifyFragment.loadingProgress.setVisibility(View.GONE);
        notifyFragment.swipeRefreshHelper.stopRefreshing(notifyFragment.handler);
    }
}
