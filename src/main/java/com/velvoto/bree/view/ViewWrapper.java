/*
 * Exposes a view's layout-parameter width and height as getter and setter pairs; each setter
 * writes the value and then requests a new layout pass.
 */
package com.velvoto.bree.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewWrapper {
    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    /**
     * Returns the layout-parameter value rather than the measured size, so it can be MATCH_PARENT
     * (-1) or WRAP_CONTENT (-2).
     */
    public int getWidth() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params.width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params.height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.requestLayout();
    }
}
