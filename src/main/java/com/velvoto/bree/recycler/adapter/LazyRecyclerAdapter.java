package com.velvoto.bree.recycler.adapter;

import android.support.v7.widget.RecyclerView;

import de.greenrobot.dao.b.d;

public abstract class LazyRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private d<T> list;

    public d<T> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
