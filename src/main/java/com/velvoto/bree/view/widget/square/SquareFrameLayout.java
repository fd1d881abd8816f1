/*
 * Frame layout whose height is measured against the same constraint as its width. It comes out
 * square whenever the width spec is exact.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice drops the parent's height limit. For example, an exact
        // width of 300 px gives a 300x300 box even if only 200 px of height is offered.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
