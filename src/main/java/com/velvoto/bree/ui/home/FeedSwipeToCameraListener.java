/*
 * On a click, posts a HomeSwipeEvent tagged "swipe_to_camera" on the shared bus; the held
 * FeedFragment is not used by the click.
 */
package com.velvoto.bree.ui.home;

import android.view.View;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.HomeSwipeEvent;

final class FeedSwipeToCameraListener implements View.OnClickListener {
    final FeedFragment feedFragment;

    FeedSwipeToCameraListener(FeedFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onClick(View view) {
        BusProvider.getBus().post(new HomeSwipeEvent("swipe_to_camera"));
    }
}
