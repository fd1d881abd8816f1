/*
 * Runs on the camera handler thread and starts the shared controller's preview: the auto-focus
 * variant while the view's autoFocus flag is set (the default), otherwise the plain one.
 */
package com.velvoto.bree.ui.camera.widget;

import com.velvoto.bree.ui.camera.utils.CameraController;

final class CameraToggleRunnable implements Runnable {

    final CameraTextureView view;

    CameraToggleRunnable(CameraTextureView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.autoFocus) {
            CameraController.getInstance().startAutoFocusPreview();
        } else {
            CameraController.getInstance().startPreview();
        }
    }
}
