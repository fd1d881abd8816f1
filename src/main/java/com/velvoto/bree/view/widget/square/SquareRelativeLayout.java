/*
 * Relative layout forced into a square. It reads the sizes the parent offers and measures its
 * children with one exact spec for both sides. That side is the smaller offered size, or the
 * nonzero one when only one is zero. When both are zero, it measures normally and trims the result
 * to the smaller side.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int measureSpec;
        // With no size offered on either axis, it measures with the original specs, then squares
        // off to the smaller measured side.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureSpec = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(measureSpec, measureSpec);
        } else {
            if (width == 0 || height == 0) {
                // With one side zero, the other is used. For example, width 400 and height 0 give
                // an exact 400 spec for both sides.
                measureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, height), View.MeasureSpec.EXACTLY);
            } else {
                // For example, width 400 and height 300 give an exact 300 spec, so the children
                // are laid out in a 300x300 area.
                measureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(width, height), View.MeasureSpec.EXACTLY);
            }

            super.onMeasure(measureSpec, measureSpec);
        }
    }

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
