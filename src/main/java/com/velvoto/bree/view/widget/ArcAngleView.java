package com.velvoto.bree.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Fills a shape whose one vertical edge narrows to a rounded point at mid-height. arcSide 0 puts
 * the point on the right; any other value puts it on the left.
 */
public class ArcAngleView extends View {
    private Paint fillPaint;
    private Paint strokePaint;
    private Path arcPath;

    private float arcOffset;
    private int strokeEnabled;
    private int pressedColor;
    private int normalColor;
    private int arcSide;

    public ArcAngleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        arcPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The colour is picked on every draw, so the press state only needs a redraw to show.
        fillPaint.setColor(isPressed() ? pressedColor : normalColor);

        float height = getMeasuredHeight();
        float width = getMeasuredWidth();

        // Rebuilt from the measured size each frame. Example: width 100, height 40, arcOffset 5,
        // arcSide 0 gives (0,0), then (95,15), a curve with control (100,20) to (95,25), then
        // (0,40).
        arcPath.reset();
        arcPath.moveTo(arcSide == 0 ? 0 : width, 0);
        arcPath.lineTo(arcSide == 0 ? width - arcOffset : arcOffset, height / 2 - arcOffset);
        arcPath.quadTo(arcSide == 0 ? width : 0, height / 2, arcSide == 0 ? width - arcOffset : arcOffset, height / 2 + arcOffset);
        arcPath.lineTo(arcSide == 0 ? 0 : width, height);

        canvas.drawPath(arcPath, fillPaint);

        // The stroke goes over the fill along the same path, so the outline stays on top.
        if (strokeEnabled != 0) {
            canvas.drawPath(arcPath, strokePaint);
        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Redraw so the fill swaps between pressedColor and normalColor.
        invalidate();
    }
}
