package com.velvoto.bree.ui.editor;

import android.graphics.Bitmap;
import android.net.Uri;

import com.velvoto.bree.R;
import com.velvoto.bree.task.LoadPictureTask;
import com.velvoto.bree.tools.Toaster;

/**
 * Loads the picture to edit. The result goes to the preview and the filter list, then to the
 * analysis; without a picture the editor closes.
 */
final class EditorLoadPictureTask extends LoadPictureTask {
    final EditorActivity activity;

    EditorLoadPictureTask(EditorActivity activity, Uri uri, int maxSize) {
        super(uri, maxSize);
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Bitmap bitmap) {
        activity.loadPictureTask = null;
        if (bitmap == null) {
            Toaster.showShortRes(R.string.post_no_picture);
            activity.finish();
            return;
        }
        activity.bitmapView.setImageBitmap(bitmap);
        activity.filterGroupLayout.setBitmap(bitmap);
        activity.analyseBitmap(bitmap);
    }
}
