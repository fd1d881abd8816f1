/*
 * Fills the layout with a vertical gradient whose colours, paint and preview height come from the
 * mask object, which must be set, with its paint, before the first draw.
 */
package com.velvoto.bree.view.widget.cameramask;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.FrameLayout;

public class CameraMaskFrameLayout extends FrameLayout{
    public CameraMaskImpl mask;

    @Override
    protected void onDraw(Canvas canvas) {
        CameraMaskImpl mask = this.mask;
        int width = getWidth();
        int height = getHeight();
        // A third of the preview height: 900 gives 1200 - 900 = 300, so the gradient runs from y 0
        // to 300.
        int gradientHeight = mask.previewHeight * 4 / 3 - mask.previewHeight;
        // the gradient never reaches past the bottom of the view
        int gradientEnd = gradientHeight > height ? height : gradientHeight;
        // Built once and kept on the mask, so later size changes reuse it.
        if (mask.gradient == null) {
            mask.gradient = new LinearGradient(width / 2, 0.0F, width / 2, gradientEnd, new int[]{mask.startColor, mask.endColor}, null, Shader.TileMode.CLAMP);
            mask.paint.setShader(mask.gradient);
        }
        canvas.drawRect(0.0F, 0.0F, width, height, mask.paint);
    }

    protected CameraMaskFrameLayout() {
        super(null);
    }
}
