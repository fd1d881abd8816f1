/*
 * Caches the container, two text views and the image of a feed row, and maps a row color plus an
 * unread flag to one of several background drawables. The mapper is static, so it can be called
 * without a holder.
 */
package com.velvoto.bree.recycler.holder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.R;

public class FeedViewHolder extends RecyclerView.ViewHolder {
    public View containerView;
    public TextView nameView;
    public TextView timeView;
    public ImageView iconView;

    // Picks the item background drawable matching the given color range
    public static int getBackgroundRes(int color, boolean hasUnRead) {
        // Read rows get the plain background, whatever the color.
        if (!hasUnRead) {
            return R.drawable.bg_post_item;
        }

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        int backgroundRes;

        // Branches are tested in order and the first match wins. For example, 255,200,0 fails the
        // red test (g is not below 180) and lands on yellow, and 128,128,128 matches none of the
        // tests and falls to the default.
        if ((r == 255) && (g < 180) && (b == 0)) {
            backgroundRes = R.drawable.bg_post_item_red;
        } else if ((r > 180) && (g >= 180) && (b == 0)) {
            backgroundRes = R.drawable.bg_post_item_yellow;
        } else if ((r <= 180) && (g == 255) && (b == 0)) {
            backgroundRes = R.drawable.bg_post_item_green;
        } else if ((r == 0) && (g == 255) && (b < 180)) {
            backgroundRes = R.drawable.bg_post_item_white;
        } else if ((r < 80) && (g > 175) && (b >= 180)) {
            backgroundRes = R.drawable.bg_post_item_blue;
        } else if ((r >= 80) && (g <= 175) && (b == 255)) {
            backgroundRes = R.drawable.bg_post_item_pink;
        } else {
            backgroundRes = R.drawable.bg_post_item_default;
        }

        return backgroundRes;
    }

    public FeedViewHolder(View itemView) {
        super(itemView);
        containerView = itemView.findViewById(R.id.post_item_container);
        nameView = (TextView) itemView.findViewById(R.id.name_view);
        // The time text is bound to the desc_view id.
        timeView = (TextView) itemView.findViewById(R.id.desc_view);
        iconView = (ImageView) itemView.findViewById(R.id.item_feed_image);
    }
}
