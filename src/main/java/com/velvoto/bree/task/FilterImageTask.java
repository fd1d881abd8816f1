/*
 * Filters a bitmap by rendering it offscreen at the bitmap's own size, then mirrors and rotates
 * the result into a new bitmap. The static method does all the work, so callers can run it on
 * their own thread, as the editor save does. The task runs the same method in the background.
 */
package com.velvoto.bree.task;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.velvoto.bree.App;

import li.etc.imagefilter.FilterManager;
import li.etc.imagefilter.FilterRenderer;
import li.etc.imagefilter.OffscreenRenderer;

public class FilterImageTask extends AsyncTask<Void, Void, Bitmap> {
    private Bitmap bitmap;
    private FilterManager.FilterType filterType;
    private boolean mirror;
    private float rotation;

    public FilterImageTask(Bitmap bitmap_, FilterManager.FilterType filterType_, boolean mirror_, float rotation_) {
        bitmap = bitmap_;
        filterType = filterType_;
        mirror = mirror_;
        rotation = rotation_;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return applyFilter(bitmap, filterType, mirror, rotation);
    }

    public static Bitmap applyFilter(Bitmap bitmap_, FilterManager.FilterType filterType_, boolean mirror_, float rotation_) {
        FilterRenderer filter_ = new FilterRenderer(App.getContext(), filterType_);
        OffscreenRenderer renderer_ = new OffscreenRenderer(bitmap_.getWidth(), bitmap_.getHeight());
        renderer_.setRenderer(filter_);
        filter_.setBitmap(bitmap_);
        // The filtered bitmap is read after the render and before both renderers are destroyed.
        renderer_.render();
        Bitmap result_bitmap_ = renderer_.getBitmap();
        renderer_.destroy();
        filter_.destroy();

        Matrix matrix = new Matrix();
        // The flip is about the bitmap centre and, being added first, takes effect before the
        // rotation. createBitmap then sizes the output to the transformed bounds.
        if (mirror_) {
            matrix.postScale(-1, 1, result_bitmap_.getWidth() / 2, result_bitmap_.getHeight() / 2);
        }

        matrix.postRotate(rotation_);
        return Bitmap.createBitmap(result_bitmap_, 0, 0, result_bitmap_.getWidth(), result_bitmap_.getHeight(), matrix, true);
    }


}
