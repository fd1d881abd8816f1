/*
 * Receives the JPEG of one shot requested by CameraController.takePicture, along with whether the
 * front camera took it so the picture can be mirrored.
 */
package com.velvoto.bree.ui.camera.utils;

import android.hardware.Camera;

final class CapturePictureCallback implements Camera.PictureCallback {
    final CameraController controller;
    /**
     * Taken from CameraInfo.facing when the shot was requested, not when it is delivered.
     */
    final boolean mirrored;

    CapturePictureCallback(CameraController controller, boolean mirrored) {
        this.controller = controller;
        this.mirrored = mirrored;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        // The raw bytes go out first; CaptureResultTask then makes the square PublishBean.
        if (controller.captureListener != null) {
            controller.captureListener.onPictureTaken(data, mirrored);
        }
        // Runs whether or not a listener is set, so the PublishBean is built either way.
        new CaptureResultTask(controller, data, mirrored).execute();
    }
}
