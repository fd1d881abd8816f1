/*
 * Runs on the camera handler thread: it sets up the shared controller's camera on the view's
 * current surface, then sends 202 so that configuration follows.
 */
package com.velvoto.bree.ui.camera.widget;

import com.velvoto.bree.ui.camera.utils.CameraController;

final class SetupCameraRunnable implements Runnable {

    final CameraTextureView view;

    SetupCameraRunnable(CameraTextureView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        CameraController.getInstance().setupCamera(view.surfaceTexture);
        view.handler.sendEmptyMessage(202);
    }
}
