/*
 * Turns encoded image bytes into a square JPEG in the app cache and returns its file Uri, or null
 * if decoding or writing fails. The background step decodes the bytes, optionally flips them
 * horizontally, turns them a quarter turn and crops a square from the top-left corner. It then
 * writes the square over a fixed file name, so each shot replaces the previous one.
 */
package com.velvoto.bree.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;

import com.velvoto.bree.App;
import com.velvoto.bree.tools.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

public class CameraBitmapUriTask extends AsyncTask<Void, Void, Uri> {
    private byte[] data;
    private boolean mirror;

    private CameraBitmapUriTask() {
    }

    public CameraBitmapUriTask(byte[] data_, boolean mirror_) {
        data = data_;
        mirror = mirror_;
    }

    @Override
    protected Uri doInBackground(Void... params) {
        return saveCameraShot();
    }

    private Uri saveCameraShot() {
        Uri uri = null;
        FileOutputStream fos = null;

        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);

            if (bitmap != null) {
                Matrix matrix = new Matrix();

                // The flip is set before the rotation is added, so the decoded image is mirrored
                // first and the mirrored result is then turned 90 degrees.
                if (mirror) {
                    matrix.setScale(-1, 1);
                }

                matrix.postRotate(90);

                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The square's side is the shorter edge, taken from the top-left corner. For
                // example, a 1920x1080 frame rotates to 1080x1920 and is then cropped to 1080x1080
                // from the top.
                Bitmap cropBitmap = Bitmap.createBitmap(rotatedBitmap, 0, 0, Math.min(rotatedBitmap.getWidth(), rotatedBitmap.getHeight()), Math.min(rotatedBitmap.getWidth(), rotatedBitmap.getHeight()));
                rotatedBitmap.recycle();

                File myFile = new File(FileUtil.getCacheDir(App.getContext()), "camera_shot_file");
                if (myFile.exists()) {
                    myFile.delete();
                }

                fos = new FileOutputStream(myFile);
                cropBitmap.compress(Bitmap.CompressFormat.JPEG, 98, fos);
                fos.flush();
                cropBitmap.recycle();
                uri = Uri.fromFile(myFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtil.closeQuietly(fos);
        }

        return uri;
    }

}
