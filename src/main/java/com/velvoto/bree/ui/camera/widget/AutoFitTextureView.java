/*
 * A TextureView that can hold an aspect ratio. Once a ratio is set, it measures to the largest box
 * of that ratio that fits the size the parent offers. While either ratio term is zero, which is
 * the default, it takes the offered size unchanged. setSquareRatio sets 1:1 and requests a new
 * layout.
 */
package com.velvoto.bree.ui.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

public class AutoFitTextureView extends TextureView {
    protected int ratioWidth = 0;
    protected int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setSquareRatio() {
        ratioWidth = 1;
        ratioHeight = 1;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else {
            // With a 1:1 ratio and 1080x1920 offered, 1080 < 1920, so the view measures 1080x1080;
            // integer division truncates non-exact ratios.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }
}
