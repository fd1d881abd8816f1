/*
 * Paints a vertical gradient below a square region as tall as the view is wide, using the colours,
 * paint and cached gradient from the mask object, which must be set before the first draw.
 */
package com.velvoto.bree.view.widget.cameramask;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.LinearLayout;

public class CameraMaskLinearLayout extends LinearLayout{
    public CameraMaskImpl mask;

    @Override
    protected void onDraw(Canvas canvas) {
        CameraMaskImpl mask = this.mask;
        int width = getWidth();
        int height = getHeight();
        // Width 1080 gives 1440, so the gradient runs from y 1080 to 1440.
        int frameHeight = width * 4 / 3;
        // the gradient never reaches past the bottom of the view
        int gradientEnd = frameHeight > height ? height : frameHeight;
        if (mask.gradient == null) {
            mask.gradient = new LinearGradient(width / 2, width, width / 2, gradientEnd, new int[]{mask.startColor, mask.endColor}, null, Shader.TileMode.CLAMP);
            mask.paint.setShader(mask.gradient);
        }
        canvas.drawRect(0.0F, width, width, height, mask.paint);
    }

    protected CameraMaskLinearLayout() {
        super(null);
    }
}
