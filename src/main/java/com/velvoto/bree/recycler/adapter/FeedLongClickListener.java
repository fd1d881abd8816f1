/*
 * Handles a long press on a feed card. An unread post is marked read in memory and through
 * PostActionService, and its row is refreshed. The adapter's listener is then told the earlier
 * read state, and a ShowPostEvent is posted on the bus.
 */
package com.velvoto.bree.recycler.adapter;

import android.view.View;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowPostEvent;
import com.velvoto.bree.service.PostActionService;

/**
 * The field named position holds the adapter position used to refresh the row; index holds the
 * item index passed on with the event.
 */
final class FeedLongClickListener implements View.OnLongClickListener {
    final FeedAdapter adapter;
    final PostBean post;
    final int position;
    final int index;

    FeedLongClickListener(FeedAdapter adapter, PostBean post, int position, int index) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
        this.index = index;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Captured before any change, so the listener hears the read state the user saw.
        boolean isRead = post.is_read();
        if (!post.is_read()) {
            post.setIs_read(true);
            PostActionService.markPostRead(post.getUuid());
            adapter.notifyItemChanged(position);
        }

        if (adapter.clickListener != null) {
            adapter.clickListener.onPostRead(isRead);
        }

        // Posted for every long press, read or not, with the index into adapter.items.
        BusProvider.getBus().post(new ShowPostEvent(adapter.items, adapter.userMap, index));
        // Returning true consumes the long press.
        return true;
    }
}
