package com.velvoto.bree.ui.camera.utils;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.support.v4.content.LocalBroadcastManager;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.PublishBean;

/**
 * The one camera of the app (android.hardware.Camera). CameraTextureView opens it on its handler
 * thread; the screens focus it and take square pictures through it.
 */
public class CameraController implements Camera.AutoFocusCallback, Camera.ErrorCallback {
    private static CameraController instance;

    public int cameraId;
    public Camera camera;
    public final Object cameraLock = new Object();
    public Camera.Size pictureSize;
    public boolean focusing;
    public boolean autoFocusSupported;
    public boolean continuousFocusSupported;
    PictureCallback captureListener;
    private boolean capturing;
    private int desirePictureWidth = App.getScreenWidth();

    /**
     * Gets the picture either as the square PublishBean (home) or as the raw JPEG bytes with the
     * mirror flag of the front camera (camera screen).
     */
    public interface PictureCallback {
        default void showPublishFragment(PublishBean publishBean) {
        }

        default void onPictureTaken(byte[] data, boolean mirrored) {
        }
    }

    public static synchronized CameraController getInstance() {
        if (instance == null) {
            instance = new CameraController();
        }
        return instance;
    }

    public boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return true;
            }
        }
        return false;
    }

    public int getCameraIndex() {
        return cameraId;
    }

    public void setCameraIndex(int cameraIndex) {
        cameraId = cameraIndex;
    }

    /**
     * The picture's short side becomes the width of the square, so the smallest size whose short
     * side reaches this width is taken (or the largest one when none does).
     */
    public void setDesirePictureWidth(int width) {
        desirePictureWidth = width;
    }

    /**
     * Runs on the camera thread: opens cameraId, picks pictureSize and binds the preview to the
     * surface. A failure releases the camera and broadcasts the error for CameraErrorReceiver.
     */
    public void setupCamera(SurfaceTexture surfaceTexture) {
        synchronized (cameraLock) {
            try {
                if (camera == null) {
                    camera = Camera.open(cameraId);
                }
                Camera.Parameters params = camera.getParameters();
                Camera.Size best = null;
                for (Camera.Size size : params.getSupportedPictureSizes()) {
                    boolean fits = size.height >= desirePictureWidth;
                    boolean bestFits = best != null && best.height >= desirePictureWidth;
                    if (best == null || fits && (!bestFits || size.height < best.height)
                            || !fits && !bestFits && size.height > best.height) {
                        best = size;
                    }
                }
                pictureSize = best;
                camera.setDisplayOrientation(90);
                camera.setPreviewTexture(surfaceTexture);
            } catch (Exception e) {
                e.printStackTrace();
                // 1: the camera could not be opened at all (mostly a disabled permission)
                sendOpenCameraError(camera == null ? 1 : 2);
                releaseCamera();
            }
        }
    }

    public Camera.Parameters getCameraParameters() {
        synchronized (cameraLock) {
            return camera != null ? camera.getParameters() : null;
        }
    }

    public void startPreview() {
        synchronized (cameraLock) {
            if (camera != null) {
                try {
                    camera.startPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Starts the preview and, in auto focus mode, runs one focus pass.
     */
    public void startAutoFocusPreview() {
        startPreview();
        if (autoFocusSupported) {
            focusing = autoFocus(this);
        }
    }

    /**
     * Returns false when no focus pass was started, so the caller takes the picture at once;
     * otherwise the callback gets onAutoFocus.
     */
    public boolean autoFocus(Camera.AutoFocusCallback callback) {
        synchronized (cameraLock) {
            if (camera == null || !autoFocusSupported) {
                return false;
            }
            try {
                camera.autoFocus(callback);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        focusing = false;
    }

    public void setPictureCallback(PictureCallback pictureCallback) {
        captureListener = pictureCallback;
    }

    /**
     * One picture at a time; CapturePictureCallback gets the JPEG and finishCapture ends the
     * capture.
     */
    public void takePicture() {
        synchronized (cameraLock) {
            if (camera == null || capturing) {
                return;
            }
            capturing = true;
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, info);
                camera.takePicture(null, null, new CapturePictureCallback(this,
                        info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT));
            } catch (Exception e) {
                e.printStackTrace();
                capturing = false;
            }
        }
    }

    /**
     * takePicture stops the preview, so it is started again here.
     */
    public void finishCapture() {
        capturing = false;
        startPreview();
    }

    public void releaseCamera() {
        synchronized (cameraLock) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            focusing = false;
            capturing = false;
        }
    }

    @Override
    public void onError(int error, Camera camera) {
        releaseCamera();
        sendOpenCameraError(2);
    }

    private void sendOpenCameraError(int type) {
        Intent intent = new Intent("CameraController.ACTION_OPEN_CAMERA_ERROR");
        intent.putExtra("CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE", type);
        LocalBroadcastManager.getInstance(App.getContext()).sendBroadcast(intent);
    }
}
