/*
 * Caches the icon and label views of one share row, found once by id, for ShareResolveInfoAdapter
 * to fill on each bind.
 */
package com.velvoto.bree.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.R;

public class ShareViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView labelView;

    public ShareViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.image_view);
        labelView = (TextView) itemView.findViewById(R.id.label_view);
    }
}
