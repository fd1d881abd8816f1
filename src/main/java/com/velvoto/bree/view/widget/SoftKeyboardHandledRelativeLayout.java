package com.velvoto.bree.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.velvoto.bree.tools.ViewUtil;

/**
 * Detects the soft keyboard appearing by watching its own height fall below its first measured
 * height.
 */
public class SoftKeyboardHandledRelativeLayout extends RelativeLayout {
    private SoftKeyboardChangeListener listener;
    private int keyboardThreshold;
    private int initialHeight;
    private boolean initialized = false;

    public SoftKeyboardHandledRelativeLayout(Context context) {
        super(context);
        initView(context);
    }

    public SoftKeyboardHandledRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("NewApi")
    public SoftKeyboardHandledRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public void setSoftKeyboardChangeListener(SoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        // The threshold is read once, at construction.
        keyboardThreshold = ViewUtil.getKeyboardThreshold(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The first height reported is the reference and is never updated afterwards.
        if (!initialized) {
            initialized = true;
            initialHeight = h;
        }

        if (listener == null) {
            return;
        }

        // Layout shrank well below its first height: the soft keyboard came up
        if (h < initialHeight - keyboardThreshold && h - oldh <= keyboardThreshold) {
            // Example with initialHeight 1800 and threshold 200: going from 1800 to 1000 fires
            // (1000 < 1600, change -800 <= 200). Growing back to 1800 does not.
            listener.onSoftKeyboardShown();
        }
    }

    public interface SoftKeyboardChangeListener {
        /**
         * Called on every size change that qualifies, so it can fire more than once per keyboard.
         */
        void onSoftKeyboardShown();
    }
}
