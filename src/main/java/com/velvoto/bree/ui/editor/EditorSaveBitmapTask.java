/*
 * Handles the end of saving the edited picture. A null Uri means the save failed, so a toast shows
 * and the user stays in the editor; otherwise the share screen opens on that Uri.
 */
package com.velvoto.bree.ui.editor;

import android.net.Uri;

import com.velvoto.bree.R;
import com.velvoto.bree.task.SaveEditorBitmapTask;
import com.velvoto.bree.tools.Toaster;
import com.velvoto.bree.ui.ShareActivity;

/**
 * Saves the edited picture, then opens it in the share screen.
 */
final class EditorSaveBitmapTask extends SaveEditorBitmapTask {
    final EditorActivity activity;

    EditorSaveBitmapTask(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPostExecute(Uri uri) {
        if (uri == null) {
            Toaster.showShortRes(R.string.save_picture_failed);
        } else {
            ShareActivity.start(activity, uri);
        }
    }
}
