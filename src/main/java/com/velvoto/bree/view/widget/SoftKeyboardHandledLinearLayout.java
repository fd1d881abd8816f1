package com.velvoto.bree.view.widget;

import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    private boolean initialized;
    private int layoutHeight;
    private SoftKeyboardChangeListener listener;

    protected SoftKeyboardHandledLinearLayout(){
        super(null);
    }

    public void setSoftKeyboardChangeListener (SoftKeyboardChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged (w, h, oldw, oldh);

        // The first size reported becomes the reference height, and this first call ends here.
        if (!initialized) {
            initialized = true;
            layoutHeight = h;
            return;
        }

        if (listener == null) {
             return;
        }
    }

    /**
     * The callback type held by SoftKeyboardHandledLinearLayout. It declares no methods.
     */
    public interface SoftKeyboardChangeListener {
    }
}
