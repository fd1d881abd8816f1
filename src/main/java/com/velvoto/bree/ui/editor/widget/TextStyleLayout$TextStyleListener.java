package com.velvoto.bree.ui.editor.widget;

public interface TextStyleLayout$TextStyleListener {
    void onStyleCommitted();

    void onAlphaChanged(int alpha);

    void onColorChanged(int color);

    /**
     * Return true to accept the scale; only then does the layout keep its percent.
     */
    boolean onScaleChanged(float scale);
}
