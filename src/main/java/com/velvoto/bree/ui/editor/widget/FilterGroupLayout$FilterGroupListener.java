package com.velvoto.bree.ui.editor.widget;

import android.graphics.Bitmap;

public interface FilterGroupLayout$FilterGroupListener {
    void onImageFiltered(Bitmap filterBitmap);

    /**
     * Called after a commit that changed something and after every reset.
     */
    void onFilterChanged();

    void onDismiss();
}
