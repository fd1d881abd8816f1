/*
 * Makes the first adapter position span the full grid width and gives every other position one
 * span, so a single header row sits above a grid.
 */
package com.velvoto.bree.recycler;

import android.support.v7.widget.GridLayoutManager;

public class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private GridLayoutManager layoutManager;

    public HeaderSpanSizeLookup(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            // The span count is read on each call, so a later change to the layout manager's span
            // count still makes the header full width.
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }
}
