package com.velvoto.bree.view.widget.square;

import android.widget.ScrollView;

public class SquareScrollLayout extends ScrollView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height gets the width spec, so the scroll viewport is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    protected SquareScrollLayout() {
        super(null);
    }
}
