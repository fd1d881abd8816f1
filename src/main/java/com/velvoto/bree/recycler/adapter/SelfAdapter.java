/*
 * Reuses the ProfileAdapter grid with a different header: the holder is built from the self header
 * layout, with the same click listener and uuid. The header listener is told of its creation just
 * as before.
 */
package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.velvoto.bree.R;
import com.velvoto.bree.recycler.holder.SelfHeaderViewHolder;

public class SelfAdapter extends ProfileAdapter {
    public SelfAdapter(String uuid) {
        super(uuid);
    }

    /**
     * Final, so no further subclass can replace this header.
     */
    @Override
    protected final RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup viewGroup) {
        RecyclerView.ViewHolder headerViewHolder = new SelfHeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_self_header, viewGroup, false), clickListener, uuid);

        if (headerListener != null) {
            headerListener.onHeaderCreated(headerViewHolder);
        }

        return headerViewHolder;
    }
}
