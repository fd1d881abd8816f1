/*
 * Camera preview view that drives the shared CameraController through its own background
 * HandlerThread. When the surface appears and the view is not paused, message 201 sets the camera
 * up on that thread, and the setup step sends 202. Handling 202 posts a configure step to the UI
 * thread, which sets the view transform and the camera parameters and then calls restartCamera,
 * which starts the preview back on the camera thread. Taps within the top square of the view
 * request focus and metering at the touch point. The public flags are shared with the runnables in
 * this package.
 */
package com.velvoto.bree.ui.camera.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.velvoto.bree.base.CommonHandlerListener;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.camera.utils.CameraHelper;

import java.util.ArrayList;
import java.util.List;

public class CameraTextureView extends AutoFitTextureView implements
        TextureView.SurfaceTextureListener, View.OnTouchListener, CommonHandlerListener {
    public CommonHandler handler;
    public HandlerThread handlerThread;
    /**
     * Never read or set in this class; SwitchCameraRunnable clears it when a switch finishes.
     */
    public boolean switchingCamera;
    /**
     * While true, a newly available surface does not start setup; SquareCameraView.startPreview
     * clears it.
     */
    public boolean paused;
    /**
     * Set when the surface is destroyed; ConfigureCameraRunnable then releases the camera instead
     * of configuring it.
     */
    public boolean destroyed;
    /**
     * Chooses whether CameraToggleRunnable starts the auto-focus preview or the plain one.
     */
    public boolean autoFocus = true;
    /**
     * Latest surface from onSurfaceTextureAvailable; setup and camera switching hand it to the
     * controller.
     */
    SurfaceTexture surfaceTexture;
    int viewWidth;
    int viewHeight;

    public CameraTextureView(Context context) {
        super(context);
        initView();
    }

    public CameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CameraTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // In the layout editor no thread or handler is created, so handler stays null there and
        // the camera methods must not be called.
        if (!isInEditMode()) {
            handlerThread = new HandlerThread("CameraHandlerThread");
            handlerThread.start();
            handler = new CommonHandler(handlerThread.getLooper(), this);
            setOnTouchListener(this);
            setSurfaceTextureListener(this);
            setScaleX(1.00001f);
        }
    }

    public final void setupCameraAsync() {
        handler.post(new SetupCameraRunnable(this));
    }

    public final void restartCamera() {
        // The restart is posted only while the handler thread runs (an idle looper waits in native
        // code on a device, RUNNABLE there, but WAITING on a JVM). Otherwise the call does nothing.
        if (handlerThread.isAlive()) {
            handler.post(new CameraToggleRunnable(this));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();

            // A tap below a square the width of the view goes to default touch handling without a
            // focus request.
            if (y > (v.getRight() - v.getLeft())) {
                return super.onTouchEvent(event);
            }

            CameraController controller = CameraController.getInstance();
            // Only one focus request runs at a time: focusing is set before the request and is
            // cleared here only if building or sending the request throws.
            if ((controller.autoFocusSupported || controller.continuousFocusSupported)
                    && controller.camera != null && !controller.focusing) {
                try {
                    controller.focusing = true;
                    Camera.Parameters params = controller.getCameraParameters();
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    Rect focusRect = null, meteringRect = null;
                    if (params.getMaxNumFocusAreas() > 0) {
                        // The focus area uses scale 1 and metering uses 1.5 around the same tap,
                        // both with weight 1000, the largest Camera.Area weight.
                        focusRect = CameraHelper.calculateTapArea(v, x, y, 1f);
                        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
                        focusAreas.add(new Camera.Area(focusRect, 1000));
                        params.setFocusAreas(focusAreas);
                    }
                    if (params.getMaxNumMeteringAreas() > 0) {
                        meteringRect = CameraHelper.calculateTapArea(v, x, y, 1.5f);
                        List<Camera.Area> meteringAreas = new ArrayList<>();
                        meteringAreas.add(new Camera.Area(meteringRect, 1000));
                        params.setMeteringAreas(meteringAreas);
                    }
                    controller.camera.setParameters(params);
                    // The controller itself is the AutoFocusCallback for the result.
                    controller.camera.autoFocus(controller);
                } catch (Exception e) {
                    e.printStackTrace();
                    controller.focusing = false;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        destroyed = false;
        viewWidth = width;
        viewHeight = height;
        if (!paused) {
            handler.sendEmptyMessage(201);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Only the recorded size changes; the transform is recomputed at the next configure step.
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Releases the camera before the surface goes away. Returning true lets the view release
        // the SurfaceTexture; the next onSurfaceTextureAvailable brings a new one.
        CameraController.getInstance().releaseCamera();
        destroyed = true;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // This runs on the camera thread, and 201 posts the setup runnable back onto the same
            // queue.
            case 201:
                setupCameraAsync();
                break;
            case 202:
                // View.post moves configuration to the UI thread, where ConfigureCameraRunnable
                // changes the view transform.
                post(new ConfigureCameraRunnable(this));
                break;
            default:
                break;
        }
    }

    /**
     * Forwards messages like ListenerHandler but on a caller-given looper, here the camera
     * thread's.
     */
    public static final class CommonHandler extends Handler {
        private CommonHandlerListener listener;

        public CommonHandler(Looper looper, CommonHandlerListener listener) {
            super(looper);
            this.listener = listener;
        }

        @Override
        public final void handleMessage(Message msg) {
            if (listener != null) {
                listener.handleMessage(msg);
            }
        }
    }
}
