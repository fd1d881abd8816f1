/*
 * Image view that measures its height against its width constraint, so an exact width gives a
 * square view.
 */
package com.velvoto.bree.view.widget.square;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored. For example, an exact width of 120 px yields a height of 120
        // px too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
