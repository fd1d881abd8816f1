/*
 * Decodes captured image bytes off the main thread into a screen-width square that is turned a
 * quarter turn and optionally mirrored, then runs it through a tone-curve filter. The result is
 * wrapped in a PublishBean for subclasses to handle in onPostExecute. A filter failure yields the
 * unfiltered square, and any earlier failure yields a bean around a null bitmap.
 */
package com.velvoto.bree.ui.camera.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.PublishBean;
import com.velvoto.bree.tools.CommonUtil;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

public class SquareBitmapTask extends AsyncTask<Void, Void, PublishBean> {
    private byte[] imageData;
    private boolean mirrored;

    @Override
    protected PublishBean doInBackground(Void... params) {
        return decodeSquareBitmap();
    }

    private SquareBitmapTask() {
    }

    public SquareBitmapTask(byte[] imageData, boolean mirrored) {
        super();
        this.imageData = imageData;
        this.mirrored = mirrored;
    }

    private PublishBean decodeSquareBitmap() {
        Bitmap bitmap = null;
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // The first pass reads only the bounds, so a sample size aimed at a screen-width
            // square can be chosen without allocating the full-size image.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageData, 0, imageData.length, o);
            o.inSampleSize = CommonUtil.calculateInSampleSize(o, App.getScreenWidth(), App.getScreenWidth());

            // decode with inSampleSize
            o.inJustDecodeBounds = false;
            Bitmap rawBitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, o);

            // A null decode means the bytes could not be decoded; bitmap is still null at this
            // point, so the bean carries null.
            if (rawBitmap == null) {
                return new PublishBean(bitmap);
            }

            int width = App.getScreenWidth();
            int rWidth = rawBitmap.getWidth();
            int rHeight = rawBitmap.getHeight();
            int xOffset = 0;
            int yOffset = 0;

            // Crops to a square of the shorter side: a 1600x1200 decode gives xOffset 400 and a
            // 1200x1200 region, and 1200x1600 gives yOffset 400.
            if (rWidth > rHeight) {
                xOffset = (rWidth - rHeight);
                rWidth = rHeight;
            } else {
                yOffset = (rHeight - rWidth);
                rHeight = rWidth;
            }
            Matrix m = new Matrix();
            if (mirrored) {
                // The square is scaled to the screen width, so 1080 over 1200 gives 0.9; the
                // negative x scale flips the image horizontally before the 90-degree rotation.
                m.setScale(width * -1.0f / rWidth, width * 1.0f / rWidth);
            } else {
                m.setScale(width * 1.0f / rWidth, width * 1.0f / rWidth);
            }
            m.postRotate(90);

            // createBitmap applies the matrix and shifts the transformed result back to the
            // origin, so the output is about width by width pixels; filter true smooths the
            // scaling.
            Bitmap cropedBitmap = Bitmap.createBitmap(rawBitmap, mirrored ? xOffset : 0, mirrored ? yOffset : 0, rWidth, rHeight, m, true);

            try {
                GPUImage mGPUImage = new GPUImage(App.getContext());
                GPUImageToneCurveFilter mFilter = new GPUImageToneCurveFilter();
                // The curve is read from a bundled raw resource; any failure while building or
                // applying the filter falls to the catch below.
                mFilter.setFromCurveFileInputStream(App.getContext().getResources().openRawResource(2131099648));
                mGPUImage.setFilter(mFilter);
                mGPUImage.setImage(cropedBitmap);

                // render the filtered bitmap offscreen
                bitmap = mGPUImage.getBitmapWithFilterApplied();
            } catch (Exception e) {
                // fall back to the unfiltered cropped bitmap
                bitmap = cropedBitmap;
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PublishBean(bitmap);
    }
}
