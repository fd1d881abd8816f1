/*
 * A Space placeholder that is measured using its width constraint for both dimensions, so it
 * reserves a square gap in a layout.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.support.v4.widget.Space;
import android.util.AttributeSet;

public class SquareSpace extends Space {
    public SquareSpace(Context context) {
        super(context);
    }

    public SquareSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareSpace(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * For example, a width spec of EXACTLY 120px yields a 120×120 view; the incoming height spec
     * is ignored entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is used for both dimensions to keep the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
