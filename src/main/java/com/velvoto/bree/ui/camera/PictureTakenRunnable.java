package com.velvoto.bree.ui.camera;

import android.net.Uri;

import com.velvoto.bree.task.CameraBitmapUriTask;
import com.velvoto.bree.tools.CommonUtil;
import com.velvoto.bree.ui.editor.EditorActivity;

/**
 * Posted with the JPEG of a shot. Running it starts itself as a task that writes the square
 * picture to the cache, off the UI thread; the editor then opens on that file.
 */
final class PictureTakenRunnable extends CameraBitmapUriTask implements Runnable {
    final CameraFragment fragment;

    PictureTakenRunnable(CameraFragment fragment, byte[] data, boolean mirror) {
        super(data, mirror);
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CommonUtil.executeTask(this);
    }

    @Override
    protected final void onPostExecute(Uri uri) {
        if (uri != null && fragment.getActivity() != null) {
            EditorActivity.start(fragment.getActivity(), uri);
        }
    }
}
