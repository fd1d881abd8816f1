/*
 * Scroll view measured with its width spec on both axes, so an exact width gives an equal height
 * whatever height the parent offers.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class SquareScrollLayout extends ScrollView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is dropped. For example, an exact width of 500 px makes the scroll view
        // 500 px tall.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareScrollLayout(Context context) {
        super(context);
    }

    public SquareScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
