package com.velvoto.bree.ui.home;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.FeedReadEvent;
import com.velvoto.bree.recycler.adapter.FeedAdapter;

/**
 * Keeps the feed state updated when a post is read, and posts a read event only if the post was not
 * read before.
 */
final class FeedReadListener implements FeedAdapter.FeedClickListener {
    final FeedFragment feedFragment;

    FeedReadListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onPostRead(boolean wasRead) {
        FeedFragment.updateFeedState(feedFragment);
        if (!wasRead) {
            BusProvider.getBus().post(new FeedReadEvent());
        }
    }
}
