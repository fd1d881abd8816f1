/*
 * Caches the avatar, post image, name, time and unread-marker views of a notification row. It also
 * loads the gradient color array from app resources once per holder, so binding code can pick
 * colors without another resource lookup.
 */
package com.velvoto.bree.recycler.holder;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvoto.bree.App;
import com.velvoto.bree.R;

public class NotifyViewHolder extends RecyclerView.ViewHolder {
    public final SimpleDraweeView avatarView;
    public final View unreadView;
    public final SimpleDraweeView postImageView;
    public final TextView nameView;
    public final TextView timeView;
    public final int[] avatarColors;

    public NotifyViewHolder(View itemView) {
        super(itemView);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.avatar_view);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        postImageView = (SimpleDraweeView) itemView.findViewById(R.id.item_notify_cover_view);
        timeView = (TextView) itemView.findViewById(R.id.desc_view);
        // The unread marker is the view with the divider id.
        unreadView = itemView.findViewById(R.id.item_notify_divider_view);

        // The application context is used, not the item view's context, so no row's context is
        // needed for the lookup.
        Resources resources = App.getContext().getResources();
        avatarColors = resources.getIntArray(R.array.gradient_colors);
    }
}
