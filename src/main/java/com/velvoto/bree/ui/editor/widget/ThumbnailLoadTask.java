package com.velvoto.bree.ui.editor.widget;

import android.graphics.Bitmap;

import com.velvoto.bree.beans.FilterBean;
import com.velvoto.bree.task.FilterPreviewThumbsTask;

import java.util.List;

/**
 * Renders the thumbnails (after a picture is set, or a rotation or mirror change), then redraws
 * the list.
 */
final class ThumbnailLoadTask extends FilterPreviewThumbsTask {
    final FilterGroupLayout layout;

    ThumbnailLoadTask(FilterGroupLayout layout, List<FilterBean> beans, Bitmap bitmap, boolean mirror, float rotate) {
        super(beans, bitmap, mirror, rotate);
        this.layout = layout;
    }

    @Override
    protected final void onPostExecute(Void result) {
        layout.getAdapter().notifyDataSetChanged();
    }
}
