/*
 * Holds the item list for a RecyclerView adapter and changes it under a shared lock, telling the
 * RecyclerView what changed after each edit.
 */
package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import com.velvoto.bree.tools.CollectionUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Object lock = new Object();
    protected List<T> items = new ArrayList<>();

    public List<T> getList() {
        return items;
    }

    public boolean isEmpty() {
        return CollectionUtil.isEmpty(items);
    }

    public void replaceItems(Collection<? extends T> collection) {
        synchronized (lock) {
            if (items.size() > 0) {
                items.clear();
            }
            items.addAll(collection);
            // The whole content may differ, so a full refresh is signalled rather than a range.
            notifyDataSetChanged();
        }
    }

    public boolean addItems(Collection<? extends T> collection) {
        synchronized (lock) {
            // start is the old size, so with 3 items and 2 added the reported inserted range is
            // positions 3 and 4.
            int start = items.size();
            if (items.addAll(collection)) {
                notifyItemRangeInserted(start, collection.size());

                return true;
            }
        }

        return false;
    }
}
