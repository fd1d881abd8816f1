/*
 * Switches the shared controller between camera index 0 and 1. It releases the current camera,
 * sets up the other one on the view's surface and sends 202 to reconfigure, then clears the view's
 * switchingCamera flag.
 */
package com.velvoto.bree.ui.camera.widget;

import com.velvoto.bree.ui.camera.utils.CameraController;

public final class SwitchCameraRunnable implements Runnable {

    final CameraTextureView view;

    public SwitchCameraRunnable(CameraTextureView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Without a front camera, only the switchingCamera flag is cleared.
        if(!CameraController.getInstance().hasFrontCamera()){
            view.switchingCamera = false;
            return;
        }
        CameraController.getInstance().releaseCamera();
        int cameraIndex = CameraController.getInstance().getCameraIndex();
        // Any index other than 0 maps to 0, so 0 becomes 1 and 1 becomes 0.
        cameraIndex = cameraIndex == 0 ? 1 : 0;
        CameraController.getInstance().setCameraIndex(cameraIndex);
        CameraController.getInstance().setupCamera(view.surfaceTexture);
        view.handler.sendEmptyMessage(202);
        view.switchingCamera = false;
    }
}
