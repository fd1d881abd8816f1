/*
 * Caches the root, name and thumbnail views of one filter row, so binding avoids repeated lookups.
 * FilterAdapter sets the text, selection, image and click listener on these views.
 */
package com.velvoto.bree.recycler.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvoto.bree.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final TextView nameView;
    public final ImageView thumbView;

    public FilterViewHolder(View itemView) {
        super(itemView);
        // The click target is the inner root_view found by id, not itemView itself.
        rootView = itemView.findViewById(R.id.root_view);
        nameView = (TextView) itemView.findViewById(R.id.filter_name_view);
        thumbView = (ImageView) itemView.findViewById(R.id.filter_thumb_view);
    }
}
