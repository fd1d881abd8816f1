package com.velvoto.bree.view.widget;

/**
 * The callback type held by SoftKeyboardHandledLinearLayout. It declares no methods.
 */
public interface SoftKeyboardHandledLinearLayout$SoftKeyboardChangeListener {
}
