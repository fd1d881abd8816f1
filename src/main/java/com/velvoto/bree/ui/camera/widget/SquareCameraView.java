package com.velvoto.bree.ui.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SquareCameraView extends CameraTextureView {
    public SquareCameraView(Context context) {
        super(context);
    }

    public SquareCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets the preview run: the camera is set up now when the surface already exists, otherwise
     * once it becomes available (message 201).
     */
    public final void startPreview() {
        paused = false;
        if (surfaceTexture != null && !destroyed) {
            handler.sendEmptyMessage(201);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height follows the width and the view
        // is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
