/*
 * Handles a long press on a profile grid cell by posting a ShowPostEvent with the adapter's posts,
 * its user map and the item index. That index already excludes the header row. Returning true
 * consumes the press.
 */
package com.velvoto.bree.recycler.adapter;

import android.view.View;

import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowPostEvent;

final class ProfileLongClickListener implements View.OnLongClickListener {
    final ProfileAdapter adapter;
    final int position;

    ProfileLongClickListener(ProfileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        BusProvider.getBus().post(new ShowPostEvent(adapter.items, adapter.userMap, position));

        return true;
    }
}
