package com.velvoto.bree.ui.home;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.FeedReadEvent;
import com.velvoto.bree.recycler.adapter.FeedAdapter;

/**
 * Keeps the feed state updated when a post is read, and posts a read event only if updateRead is
 * false.
 */
final class FeedReadListener implements FeedAdapter.FeedClickListener {
    final FeedFragment feedFragment;

    FeedReadListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onPostRead(boolean updateRead) {
        FeedFragment.updateFeedState(feedFragment);
        if (!updateRead) {
            BusProvider.getBus().post(new FeedReadEvent());
        }
    }
}
