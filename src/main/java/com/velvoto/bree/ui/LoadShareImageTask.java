package com.velvoto.bree.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import com.velvoto.bree.task.LoadPictureTask;

/**
 * Loads the picture to share into the screen; the share buttons work once it is set. The share
 * guide follows.
 */
final class LoadShareImageTask extends LoadPictureTask {
    final ShareActivity activity;

    LoadShareImageTask(ShareActivity activity, Uri uri, int maxSize) {
        super(uri, maxSize);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        ShareActivity.clearLoadPictureTask(activity);
        if (bitmap != null) {
            activity.bitmap = bitmap;
            activity.imageView.setImageBitmap(bitmap);
            ShareActivity.showShareGuide(activity);
        }
    }
}
