package com.velvoto.bree.view.dialog;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.velvoto.bree.view.widget.photodrawee.PhotoDraweeView;

/**
 * Runs when the full photo has loaded. It hides the progress bar and gives PhotoDraweeView the
 * real image size.
 */
final class PhotoLoadListener extends com.facebook.drawee.b.g {

    final PhotoViewDialog dialog;

    PhotoLoadListener(PhotoViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void a(String id, Object data, Animatable animatable) {
        com.facebook.imagepipeline.e.f loadInfo = (com.facebook.imagepipeline.e.f) data;
        super.a(id, loadInfo, animatable);
        dialog.progressBar.setVisibility(View.GONE);

        //重新设置PhotoDraweeView的宽和高
        if (loadInfo != null && dialog.photoView != null) {
            PhotoDraweeView view = dialog.photoView;
            int width = loadInfo.a();
            int height = loadInfo.b();
            view.imageWidth = width;
            view.imageHeight = height;
            // The matrix is left alone only when both sizes are -1.
            if (view.imageWidth != -1 || view.imageHeight != -1) {
                view.matrix.reset();
                view.updateDisplay();
                view.invalidate();
            }
        }
    }

}
