/*
 * Handles a click on a notification row: an unread notification is marked read, and the sender's
 * profile is requested through the event bus.
 */
package com.velvoto.bree.recycler.adapter;

import android.content.Intent;
import android.view.View;

import com.velvoto.bree.beans.NotifyBean;
import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowProfileEvent;
import com.velvoto.bree.service.NotifyActionService;

final class NotifyClickListener implements View.OnClickListener {
    final NotifyAdapter adapter;
    final NotifyBean notify;
    final int position;
    final UserBean user;

    NotifyClickListener(NotifyAdapter adapter, NotifyBean notify, int position, UserBean user) {
        this.adapter = adapter;
        this.notify = notify;
        this.position = position;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        boolean isRead = notify.isIs_read();
        // Marks the item read in memory and through NotifyActionService, and refreshes the row.
        // The profile event is posted every time, even when user is null.
        if (!notify.isIs_read()) {
            notify.setIs_read(true);
            // The read mark is sent by starting NotifyActionService with an action string and the
            // notification uuid as an extra.
            Intent intent = new Intent(view.getContext(), NotifyActionService.class);
            intent.setAction("NotifyActionService.ACTION_NOTIFY_MARK_READ");
            intent.putExtra("NotifyActionService.BUNDLE_NOTIFY_UUID", notify.getUuid());
            view.getContext().startService(intent);
            // position was captured at bind time, so only that row redraws and its unread marker
            // disappears.
            adapter.notifyItemChanged(position);
        }

        BusProvider.getBus().post(new ShowProfileEvent(user));
    }
}
