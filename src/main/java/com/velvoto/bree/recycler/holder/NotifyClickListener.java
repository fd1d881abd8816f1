/*
 * Handles a click on a notification row by posting a show-profile event for that row's user to the
 * shared event bus.
 */
package com.velvoto.bree.recycler.holder;

import android.view.View;

import com.velvoto.bree.beans.UserBean;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.eventbus.events.ShowProfileEvent;

public final class NotifyClickListener implements View.OnClickListener {
    final NotifyViewHolder holder;
    final UserBean bean;

    public NotifyClickListener(NotifyViewHolder holder, UserBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view) {
        // Each click posts a new event that carries the bean captured at construction.
        BusProvider.getBus().post(new ShowProfileEvent(bean));
    }
}
