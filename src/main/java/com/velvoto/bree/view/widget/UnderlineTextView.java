package com.velvoto.bree.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Draws a line under every laid-out text line, with the paint set through setLineWeight and
 * setLineColor.
 */
public class UnderlineTextView extends TextView {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int baselineOffset;

    public UnderlineTextView(Context context) {
        super(context);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (TextUtils.isEmpty(getText())) {
            return;
        }

        int count = getLineCount();
        Layout layout = getLayout();

        float startX, stopX, Y;
        int top = getPaddingTop();
        int left = getPaddingLeft();


        for (int i = 0; i < count; i++) {
            // Line bounds are relative to the layout, so the left padding is added.
            startX = left + layout.getLineLeft(i);
            stopX = left + layout.getLineRight(i);
            // Example: top padding 10, line bottom 40 and baselineOffset 4 give y = 46.
            Y = top + layout.getLineBottom(i) - baselineOffset;
            canvas.drawLine(startX, Y, stopX, Y, paint);
        }
    }

    public void setLineWeight(float weight) {
        paint.setStrokeWidth(weight);
    }

    public void setLineColor(int color) {
        paint.setColor(color);
    }

}
