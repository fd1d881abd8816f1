package com.velvoto.bree.view.widget;

import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    private boolean initialized;
    private int layoutHeight;
    private SoftKeyboardHandledLinearLayout$SoftKeyboardChangeListener listener;

    protected SoftKeyboardHandledLinearLayout(){
        super(null);
    }

    public void setSoftKeyboardChangeListener (SoftKeyboardHandledLinearLayout$SoftKeyboardChangeListener listener) {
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
}
