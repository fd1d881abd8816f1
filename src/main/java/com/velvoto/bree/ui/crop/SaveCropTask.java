/*
 * Writes the cropped bitmap to the output file on a background thread while a loading dialog
 * shows. saveBitmap reduces the crop to a centred square of screen width through
 * CropUtil.cropBitmap and compresses it as JPEG. On success, onPostExecute sets RESULT_OK and
 * finishes the activity. On failure it shows an error toast and leaves the activity open for
 * another attempt.
 */
package com.velvoto.bree.ui.crop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.tools.FileUtil;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.ui.crop.utils.CropUtil;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

import java.io.File;
import java.io.FileOutputStream;

final class SaveCropTask extends AsyncTask<Object, Void, Boolean> {

    final CropImageActivity activity;
    private Bitmap croppedBitmap;
    private File outputFile;

    @Override
    protected final Boolean doInBackground(Object[] params) {
        return saveBitmap();
    }

    @Override
    protected final void onPostExecute(Boolean saved) {
        super.onPostExecute(saved);

        LoadingDialogFragment.dismissLoading(activity.getSupportFragmentManager());
        // saved is checked for null before unboxing, and only true counts as success.
        if (saved != null && saved) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toaster.showShortRes(R.string.crop_error_save);
        }
    }

    public SaveCropTask(CropImageActivity activity, Bitmap croppedBitmap, File outputFile) {
        this.activity = activity;
        this.croppedBitmap = croppedBitmap;
        this.outputFile = outputFile;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        LoadingDialogFragment.newInstance(R.string.crop_save_dialog_message).showIfNotShown(activity.getSupportFragmentManager());
    }

    private Boolean saveBitmap() {
        Boolean result;

        // A null crop fails without touching the output file.
        if (croppedBitmap == null) {
            result = false;
        } else {
            // Width and height are both the screen width, so the saved image is a square.
            croppedBitmap = CropUtil.cropBitmap(new Matrix(), croppedBitmap, App.getScreenWidth(), App.getScreenWidth());

            FileOutputStream stream = null;
            try {
                // Any existing file at this path is removed before the new JPEG is written.
                if (outputFile.exists()) {
                    outputFile.delete();
                }

                stream = new FileOutputStream(outputFile);
                // Quality 98 on a 0 to 100 scale. Any exception while opening, compressing or
                // flushing yields false, and the stream is closed either way.
                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 98, stream);
                stream.flush();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            } finally {
                FileUtil.closeQuietly(stream);
            }
        }

        return result;
    }
}
