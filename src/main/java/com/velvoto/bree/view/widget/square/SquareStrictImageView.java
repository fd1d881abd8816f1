/*
 * Image view forced into a square from the sizes its parent offers. It takes the smaller offered
 * side, or the only nonzero one, and measures with that exact size on both axes. When both sizes
 * are zero, it measures normally and squares off to the smaller result.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareStrictImageView extends ImageView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int measureSpec;
        // No offered size, so it measures naturally first. For example, a 200x150 result becomes
        // 150x150.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureSpec = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(measureSpec, measureSpec);
        } else {
            if (width == 0 || height == 0) {
                // One side zero: the other side sets the square. For example, width 0 and height
                // 90 give 90x90.
                measureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, height), View.MeasureSpec.EXACTLY);
            } else {
                // Both present: the smaller keeps the image inside both limits. For example, 300
                // by 240 gives 240x240.
                measureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(width, height), View.MeasureSpec.EXACTLY);
            }

            super.onMeasure(measureSpec, measureSpec);
        }
    }

    public SquareStrictImageView(Context context) {
        super(context);
    }

    public SquareStrictImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
