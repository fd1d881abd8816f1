package com.velvoto.bree.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * An unread badge that will not become visible while its count is zero or below.
 */
public class HomeUnreadCountView extends TextView {
    private int count;

    public HomeUnreadCountView(Context context) {
        super(context);
    }

    public HomeUnreadCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeUnreadCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCount(int count) {
        this.count = count;
        this.setText(String.valueOf(count));
    }

    @Override
    public void setVisibility(int visibility) {
        // A VISIBLE request turns into GONE when count <= 0. setCount does not recheck visibility,
        // so call it before setVisibility.
        if (visibility == View.VISIBLE && count <= 0) {
            super.setVisibility(View.GONE);
        } else {
            super.setVisibility(visibility);
        }
    }
}
