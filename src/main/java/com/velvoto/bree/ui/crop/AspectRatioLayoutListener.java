package com.velvoto.bree.ui.crop;

import android.view.View;

/**
 * Applies the 1:1 ratio once, at the crop view's first layout with the picture: a ratio set while
 * the cropper still measures an empty picture area is lost.
 */
final class AspectRatioLayoutListener implements View.OnLayoutChangeListener {

    final CropImageActivity activity;
    AspectRatioLayoutListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        activity.cropView.setAspectRatio(1, 1);
    }
}
