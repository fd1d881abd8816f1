/*
 * Ends a photo capture once the square-bitmap decode is done. It calls the shared controller's
 * finishCapture, then passes the resulting PublishBean to the controller's capture listener when
 * one is set.
 */
package com.velvoto.bree.ui.camera.utils;

import com.velvoto.bree.beans.PublishBean;

final class CaptureResultTask extends SquareBitmapTask {
    final CameraController controller;

    CaptureResultTask(CameraController controller, byte[] imageData, boolean mirrored) {
        super(imageData, mirrored);
        this.controller = controller;
    }

    @Override
    protected final void onPostExecute(final PublishBean publishBean) {
        super.onPostExecute(publishBean);
        // This runs before the listener call, and also when a failed decode left the bean with a
        // null bitmap.
        controller.finishCapture();
        if (this.controller.captureListener != null) {
            this.controller.captureListener.showPublishFragment(publishBean);
        }
    }
}
