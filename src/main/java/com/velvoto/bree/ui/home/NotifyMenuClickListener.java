/*
 * Handles the notification toolbar menu: the camera action posts a HomeSwipeEvent carrying
 * "swipe_to_camera", and other items do nothing.
 */
package com.velvoto.bree.ui.home;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.velvoto.bree.R;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.HomeSwipeEvent;

final class NotifyMenuClickListener implements Toolbar.OnMenuItemClickListener {
    final NotifyFragment notifyFragment;

    NotifyMenuClickListener(NotifyFragment fragment) {
        this.notifyFragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_camera:
                BusProvider.getBus().post(new HomeSwipeEvent("swipe_to_camera"));
                break;
            default:
                break;
        }
        // Returning true for unknown ids as well tells the Toolbar that every click was consumed.
        return true;
    }
}
