/*
 * Fills each FilterBean with a thumbnail of the same source picture, rendered through that bean's
 * filter type. One filter renderer and one offscreen renderer are made on the first bean, sized to
 * the first copy, and reused for every bean. Before each render only the filter type is swapped,
 * and both renderers are destroyed after the loop. Results are stored on the beans rather than
 * returned.
 */
package com.velvoto.bree.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.FilterBean;

import java.util.List;

import li.etc.imagefilter.FilterManager;
import li.etc.imagefilter.FilterRenderer;
import li.etc.imagefilter.OffscreenRenderer;

public class FilterPreviewThumbsTask extends AsyncTask<Void, Void, Void> {
    private List<FilterBean> beans;
    private Bitmap sourceBitmap;
    private boolean mirror;

    private OffscreenRenderer renderer = null;
    private FilterRenderer filter = null;
    /**
     * Holds the constructor's rotation and, once the first bean is processed, the flip. The same
     * matrix then transforms every thumbnail.
     */
    private Matrix matrix = new Matrix();

    public FilterPreviewThumbsTask(List<FilterBean> beans_, Bitmap sourceBitmap_, boolean mirror_, float rotate_) {
        beans = beans_;
        sourceBitmap = sourceBitmap_;
        mirror = mirror_;

        if (rotate_ != 0) {
            matrix.postRotate(rotate_);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (FilterBean bean : beans) {
            // Each bean renders from its own mutable ARGB_8888 copy of the source, all of the same
            // size as the source.
            Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

            if (filter == null) {
                filter = new FilterRenderer(App.getContext(), FilterManager.FilterType.NORMAL);
            }
            if (renderer == null) {
                renderer = new OffscreenRenderer(bitmap.getWidth(), bitmap.getHeight());
                renderer.setRenderer(filter);
            }

            filter.filterType = bean.getFilterType();
            filter.setBitmap(bitmap);
            renderer.render();

            Bitmap result_bitmap = renderer.getBitmap();
            // The flip goes before the constructor's rotation, as in FilterImageTask, so the
            // thumbnails match the preview. The flag is cleared so the shared matrix gains only one
            // flip; adding a second would cancel it.
            if (mirror) {
                matrix.preScale(-1, 1, result_bitmap.getWidth() / 2, result_bitmap.getHeight() / 2);
                mirror = false;
            }

            bean.setBitmap(Bitmap.createBitmap(result_bitmap, 0, 0, result_bitmap.getWidth(), result_bitmap.getHeight(), matrix, true));
        }

        // With an empty list neither renderer is created, so these checks skip the destroy calls.
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        if (filter != null) {
            filter.destroy();
        }

        return null;
    }
}
