/*
 * Runs on the UI thread after camera setup and finishes configuring the shared controller's camera
 * for the view. It first scales the view transform so the chosen preview size fills the surface.
 * Then, under the controller's camera lock, it picks a focus mode, sets the preview and picture
 * sizes and applies them. Finally it asks the view to restart the preview. If the surface was
 * destroyed in the meantime, it releases the camera and stops.
 */
package com.velvoto.bree.ui.camera.widget;

import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;

import com.velvoto.bree.App;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.utils.CameraHelper;

import java.util.List;

final class ConfigureCameraRunnable implements Runnable {

    final CameraTextureView view;

    ConfigureCameraRunnable(CameraTextureView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            // The surface can go away between setup on the camera thread and this later step on
            // the UI thread.
            if (view.destroyed) {
                CameraController.getInstance().releaseCamera();
                return;
            }
            Camera.Size previewSize = CameraHelper.getOptimalPreviewSize(CameraController.getInstance()
                    .getCameraParameters(), CameraController.getInstance().pictureSize, App.getScreenWidth());
            if (previewSize != null) {
                int width = previewSize.width;
                int height = previewSize.height;

                float sx = 1f;
                float sy = 1f;

                // The axis where the preview is relatively narrower is stretched: a 1080x1080
                // surface (1.0) with a 1920x1080 preview (1.78) gives sy 1.78, sx 1. The scale is
                // about the origin, so the overflow falls off the bottom or right.
                float surfaceRatio = (float) view.viewWidth / (float) view.viewHeight;
                float previewSizeRatio = (float) width / (float) height;

                if (surfaceRatio > previewSizeRatio) {
                    sx = surfaceRatio;
                } else {
                    sy = previewSizeRatio;
                }

                Matrix matrix = new Matrix();
                matrix.setScale(sx, sy);
                view.setTransform(matrix);
            }

            CameraController controller = CameraController.getInstance();
            // leaving this block early keeps the focusing flag as it is
            configure:
            {
                try {
                    Camera.Parameters params = controller.getCameraParameters();
                    if (params == null || controller.camera == null) {
                        break configure;
                    }
                    synchronized (controller.cameraLock) {
                        // Continuous-picture focus wins when both modes are offered; the first two
                        // branches set one flag and leave the other unchanged.
                        List<String> focusModes = params.getSupportedFocusModes();
                        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            controller.continuousFocusSupported = true;
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                            controller.autoFocusSupported = true;
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                        } else {
                            controller.continuousFocusSupported = false;
                            controller.autoFocusSupported = false;
                        }
                        if (previewSize != null) {
                            params.setPreviewSize(previewSize.width, previewSize.height);
                        }
                        // A null pictureSize throws here; the catch logs it, focusing is still
                        // cleared and the preview still restarts.
                        params.setPictureSize(controller.pictureSize.width, controller.pictureSize.height);
                        if (Build.MODEL.contains("Nexus 5")) {
                            params.setPreviewFpsRange(7000, 30000);
                        }
                        controller.camera.setParameters(params);
                        controller.camera.setErrorCallback(controller);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                controller.focusing = false;
            }
            // This is reached even when configuration failed or was skipped, so the preview
            // restarts with whatever parameters the camera holds.
            view.restartCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
