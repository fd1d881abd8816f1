package com.velvoto.bree.adapter;

import android.widget.BaseAdapter;

import com.velvoto.bree.tools.CollectionUtil;

import java.util.List;

/**
 * 一个抽象的Adapter
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {

    /**
     * 用泛型T保存一个数据列表
     */
    protected List<T> items;

    /**
     * Ids are just positions, so they change whenever items move; an empty list reports 0.
     */
    @Override
    public long getItemId(int position) {
        return isEmpty() ? 0 : position;
    }

    @Override
    public T getItem(int position) {
        // A negative position or a null list gives null instead of an exception.
        return position >= 0 && items != null ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : items.size();
    }

    @Override
    public boolean isEmpty() {
        return CollectionUtil.isEmpty(items);
    }

}
