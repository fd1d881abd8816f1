/*
 * Getter and setter pairs over a view's layout-param width and height. Each setter calls
 * requestLayout so the new size is applied. A getter may return the MATCH_PARENT or WRAP_CONTENT
 * constants rather than pixels.
 */
package com.velvoto.bree.view.animation;

import android.view.View;

public class ViewWrapper {
    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setWidth(int width) {
        view.getLayoutParams().width = width;
        view.requestLayout();
    }

    public int getHeight() {
        return view.getLayoutParams().height;
    }

    public void setHeight(int height) {
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
