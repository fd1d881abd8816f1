/*
 * Decodes the crop source in the background while a loading dialog shows, then places the image
 * into the activity's crop view, upright according to its EXIF orientation. onPreExecute shows the
 * dialog with a back listener that can cancel this task. doInBackground delegates to
 * CropImageActivity.decodeBitmap. onPostExecute dismisses the dialog, and finishes the activity
 * with an error toast when decoding returned null.
 */
package com.velvoto.bree.ui.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.edmodo.cropper.CropImageView;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class LoadBitmapTask extends AsyncTask<Object, Void, Bitmap> {

    final CropImageActivity activity;
    LoadBitmapTask(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Bitmap doInBackground(Object[] params) {
        return activity.decodeBitmap(activity.sourceUri);
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        LoadingDialogFragment.dismissLoading(activity.getSupportFragmentManager());
        if (bitmap == null) {
            Toaster.showShortRes(R.string.crop_error_invalid_bitmap);
            activity.finish();
            return;
        }

        // EXIF is read from the URI's path. If that fails, exifInterface stays null and the bitmap
        // is shown without rotation.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(activity.sourceUri.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        CropImageView cropImageView = activity.cropView;
        if (bitmap != null) {
            if (exifInterface == null) {
                cropImageView.setImageBitmap(bitmap);
            } else {
                Matrix matrix = new Matrix();
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // Only the three plain rotations map to a degree. Normal, undefined and mirrored
                // orientations leave -1, and the bitmap is shown as decoded.
                int degree = -1;
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
                if (degree == -1) {
                    cropImageView.setImageBitmap(bitmap);
                } else {
                    matrix.postRotate(degree);
                    // The rotated copy replaces the original, which is recycled only after the
                    // copy has been made.
                    cropImageView.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
                    bitmap.recycle();
                }
            }
            cropImageView.addOnLayoutChangeListener(new AspectRatioLayoutListener(activity));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // Backing out of this dialog abandons loading: the listener cancels the task and finishes
        // the activity with RESULT_CANCELED.
        final LoadingDialogFragment fragment = LoadingDialogFragment.newInstance(R.string.crop_load_dialog_message);
        fragment.loadingBackListener = new LoadingBackCancelListener(this);
        fragment.showIfNotShown(activity.getSupportFragmentManager());
    }
}
