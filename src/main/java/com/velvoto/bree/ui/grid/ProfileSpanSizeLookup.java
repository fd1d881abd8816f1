/*
 * Gives each grid position its column span from the adapter's view type, reading the span count
 * from ProfileActivity's layoutManager.
 */
package com.velvoto.bree.ui.grid;

import android.support.v7.widget.GridLayoutManager;

final class ProfileSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ProfileActivity activity;

    ProfileSpanSizeLookup(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // Any view type other than 0, 1 or 2 returns this -1 unchanged.
        int size = -1;
        // view types 0 and 2 take the whole row, type 1 a single cell
        switch (activity.getAdapter().getItemViewType(position)) {
            case 0:
            case 2:
                size = activity.layoutManager.getSpanCount();
                break;
            case 1:
                size = 1;
                break;
        }
        return size;
    }
}
