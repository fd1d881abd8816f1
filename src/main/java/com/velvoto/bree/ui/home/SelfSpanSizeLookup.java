/*
 * Tells the profile grid how many columns each adapter position spans, chosen by the adapter's
 * view type for that position.
 */
package com.velvoto.bree.ui.home;

import android.support.v7.widget.GridLayoutManager;

final class SelfSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SelfFragment selfFragment;

    SelfSpanSizeLookup(SelfFragment selfFragment) {
        this.selfFragment = selfFragment;
    }

    @Override
    public final int getSpanSize(int position) {
        // View types 0 and 2 span the whole row, type 1 takes a single cell
        switch (selfFragment.getAdapter().getItemViewType(position)) {
            case 0:
            case 2:
                // With a span count of 3, types 0 and 2 return 3 and fill the row, while type 1
                // returns 1, so three such items share a row.
                return selfFragment.gridLayoutManager.getSpanCount();
            case 1:
                return 1;
            default:
                return -1;
        }
    }
}
