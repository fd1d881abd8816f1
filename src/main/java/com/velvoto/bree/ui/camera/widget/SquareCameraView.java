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

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for both dimensions, so the height follows the width and the view
        // is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
