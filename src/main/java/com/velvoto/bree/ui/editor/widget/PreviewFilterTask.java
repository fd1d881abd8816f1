package com.velvoto.bree.ui.editor.widget;

import android.graphics.Bitmap;

import com.velvoto.bree.task.FilterImageTask;

import li.etc.imagefilter.FilterManager;

/**
 * Filters the preview. The listener hears onFilterStart when the work starts and gets the filtered
 * bitmap when it ends.
 */
final class PreviewFilterTask extends FilterImageTask {
    final FilterGroupLayout layout;

    PreviewFilterTask(FilterGroupLayout layout, Bitmap bitmap, FilterManager.FilterType filterType, boolean mirror, float rotation) {
        super(bitmap, filterType, mirror, rotation);
        this.layout = layout;
    }

    @Override
    protected final void onPreExecute() {
        if (layout.listener != null) {
            layout.listener.onFilterStart();
        }
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        if (layout.listener != null) {
            layout.listener.onImageFiltered(bitmap);
        }
    }
}
