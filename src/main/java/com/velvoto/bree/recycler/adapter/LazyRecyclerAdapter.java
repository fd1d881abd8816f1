/*
 * Backs a RecyclerView adapter with a greenDAO LazyList given at construction; subclasses create
 * and bind rows, and a null list shows zero rows.
 */
package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import de.greenrobot.dao.query.LazyList;

public abstract class LazyRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private LazyList<T> list;

    protected LazyRecyclerAdapter(LazyList<T> list) {
        this.list = list;
    }

    public LazyList<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
