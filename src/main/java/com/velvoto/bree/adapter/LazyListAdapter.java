package com.velvoto.bree.adapter;

import android.widget.BaseAdapter;

import de.greenrobot.dao.query.LazyList;

/**
 * 基于LazyList的抽象adapter
 */
public  abstract  class LazyListAdapter<T> extends BaseAdapter {

    protected LazyList<T> list;

    public LazyList<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // Until a list is set, the adapter reports zero rows.
        return list == null ? 0 : list.size();
    }
}
