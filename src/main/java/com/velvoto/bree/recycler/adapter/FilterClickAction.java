/*
 * Click listener that hands one filter bean to its adapter's FilterClickListener. The listener
 * field is read anew on each click.
 */
package com.velvoto.bree.recycler.adapter;

import android.view.View;

import com.velvoto.bree.beans.FilterBean;

public class FilterClickAction implements View.OnClickListener {

    private final FilterBean bean;
    private final FilterAdapter adapter;

    public FilterClickAction(FilterAdapter adapter, FilterBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.clickListener.onFilterClick(bean);
    }
}
