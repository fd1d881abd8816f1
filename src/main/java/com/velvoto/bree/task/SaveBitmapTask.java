/*
 * Writes a bitmap to a file as JPEG and reports whether it worked. On any exception the partly
 * written file is deleted and false is returned. The task always uses quality 98, while the static
 * method lets callers choose.
 */
package com.velvoto.bree.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.velvoto.bree.tools.FileUtil;

import java.io.File;
import java.io.FileOutputStream;

public class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
    private Bitmap bitmap;
    private File file;
    private int quality = 98;

    public SaveBitmapTask(Bitmap bitmap_, File file_) {
        bitmap = bitmap_;
        file = file_;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveBitmap(bitmap, file, quality);
    }

    public static boolean saveBitmap(Bitmap bitmap_, File file_, int quality_) {
        boolean success = true;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file_);
            bitmap_.compress(Bitmap.CompressFormat.JPEG,  quality_, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            success = false;
            e.printStackTrace();
            FileUtil.deleteFile(file_);
        } finally {
            // Closes the stream when an exception came before the close in the try block.
            FileUtil.closeQuietly(out);
        }

        return success;
    }
}
