/*
 * Frame layout forced into a square from the sizes its parent offers. One exact spec is built and
 * used for both sides. Its size is the smaller offered side, or the nonzero side when the other is
 * zero. When neither side has a size, the children are measured normally and the result is cut
 * down to the smaller measured dimension.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareStrictFrameLayout extends FrameLayout {
    public SquareStrictFrameLayout(Context context) {
        super(context);
    }

    public SquareStrictFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareStrictFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);

        int measureSpec;
        // Both sizes zero: it measures with the original specs first, because there is no offered
        // size to derive a square from. Then it sets both sides to the smaller result. For
        // example, 250 wide and 180 tall becomes 180x180.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            measureSpec = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(measureSpec, measureSpec);
        } else {
            if (width == 0 || height == 0) {
                // Only one side is known, so the square takes that side's size. For example, width
                // 0 and height 320 give 320x320.
                measureSpec = MeasureSpec.makeMeasureSpec(Math.max(width, height), MeasureSpec.EXACTLY);
            } else {
                // Both sides are known, so the smaller one wins and the square never exceeds
                // either limit. For example, 480 by 360 gives 360.
                measureSpec = MeasureSpec.makeMeasureSpec(Math.min(width, height), MeasureSpec.EXACTLY);
            }

            // Handing the parent identical exact specs makes FrameLayout size itself, and lay out
            // its children, within that square.
            super.onMeasure(measureSpec, measureSpec);
        }
    }
}
