/*
 * Decodes an image from a Uri into a bitmap whose edges stay within a maximum size, turned upright
 * by its EXIF orientation. It opens the Uri three times, because each read consumes its stream:
 * once for the bounds only, once to decode with a subsample factor, and once for EXIF. The task
 * runs this in the background with its own limit, and the static loadPicture runs it at once with
 * the 2160 default.
 */
package com.velvoto.bree.task;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.media.ExifInterface;

import com.velvoto.bree.App;
import com.velvoto.bree.tools.FileUtil;

import java.io.InputStream;

public class LoadPictureTask extends AsyncTask<Void, Void, Bitmap> {
    private Uri uri;

    /**
     * Longest allowed edge in pixels, applied to width and height alike; the one-argument
     * constructor keeps this default.
     */
    private int maxSize = 2160;

    public LoadPictureTask(Uri uri_) {
        uri = uri_;
    }

    public LoadPictureTask(Uri uri_, int pixel_max_size) {
        uri = uri_;
        maxSize = pixel_max_size;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return loadScaledPicture(uri, maxSize);
    }

    public static Bitmap loadPicture(Uri uri_) {
        return loadScaledPicture(uri_, 2160);
    }

    private static Bitmap loadScaledPicture(Uri uri_, int max_size) {
        Context context_ = App.getContext();

        InputStream is = null;
        InputStream is_preview = null;
        InputStream is_exif = null;
        Bitmap bitmap = null;

        ContentResolver resolver = context_.getContentResolver();
        try {
            is_preview = resolver.openInputStream(uri_);

            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is_preview, null, bitmapOptions);

            if (bitmapOptions.outWidth > max_size || bitmapOptions.outHeight > max_size) {
                // Integer division gives a coarse factor, which the decoder rounds down to a power
                // of two. For example, 5000x3000 with a 2160 limit gives max(2, 1) = 2 and decodes
                // to about 2500x1500.
                bitmapOptions.inSampleSize = Math.max(bitmapOptions.outWidth / max_size, bitmapOptions.outHeight / max_size);
            }

            bitmapOptions.inJustDecodeBounds = false;

            is = resolver.openInputStream(uri_);
            bitmap = BitmapFactory.decodeStream(is, null, bitmapOptions);

            if (bitmap == null) {
                return null;
            }

            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();

            // Scales the remaining excess by the tighter ratio. The 2500x1500 case gives
            // min(0.864, 1.44) = 0.864, or about 2160x1296.
            if (w > max_size || h > max_size) {
                float scale = Math.min((float) max_size / w, (float) max_size / h);
                matrix.postScale(scale, scale);
            }

            ExifInterface exif = null;
            try {
                // EXIF is read from the Uri's content, so file and content Uris both work. If
                // construction throws, exif stays null and no rotation is applied.
                is_exif = resolver.openInputStream(uri_);
                exif = new ExifInterface(is_exif);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                // Only the three pure rotations are handled; mirrored and other orientations leave
                // the bitmap unturned. The rotation is added after the scale, so it turns the
                // already scaled image.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(270);
                        break;
                    default:
                        break;
                }
            }

            // If anything throws after the decode, the bitmap decoded so far is returned unscaled
            // and unrotated. Null is returned when a stream cannot be opened or the picture cannot
            // be decoded.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeQuietly(is_preview);
            FileUtil.closeQuietly(is);
            FileUtil.closeQuietly(is_exif);
        }

        return bitmap;
    }
}
