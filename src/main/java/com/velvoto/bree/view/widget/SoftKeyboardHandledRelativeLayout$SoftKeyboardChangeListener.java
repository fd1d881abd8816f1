package com.velvoto.bree.view.widget;

public interface SoftKeyboardHandledRelativeLayout$SoftKeyboardChangeListener {
    /**
     * Called on every size change that qualifies, so it can fire more than once per keyboard.
     */
    void onSoftKeyboardShown();
}
