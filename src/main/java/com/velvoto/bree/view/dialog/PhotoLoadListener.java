/*
 * Responds to the final image of a PhotoViewDialog load by hiding its progress bar and giving the
 * PhotoDraweeView the image's real size, so that the view can reset its matrix and lay the image
 * out again.
 */
package com.velvoto.bree.view.dialog;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.velvoto.bree.view.widget.photodrawee.PhotoDraweeView;

final class PhotoLoadListener extends com.facebook.drawee.controller.BaseControllerListener {

    final PhotoViewDialog dialog;

    PhotoLoadListener(PhotoViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFinalImageSet(String id, Object data, Animatable animatable) {
        // For pipeline-backed controllers the data is image info; it may be null, and the check
        // below covers that.
        com.facebook.imagepipeline.image.ImageInfo loadInfo = (com.facebook.imagepipeline.image.ImageInfo) data;
        super.onFinalImageSet(id, loadInfo, animatable);
        // The spinner is hidden before the size check, so it goes away even when no image info is
        // given.
        dialog.progressBar.setVisibility(View.GONE);

        //重新设置PhotoDraweeView的宽和高
        if (loadInfo != null && dialog.photoView != null) {
            PhotoDraweeView view = dialog.photoView;
            int width = loadInfo.getWidth();
            int height = loadInfo.getHeight();
            view.imageWidth = width;
            view.imageHeight = height;
            // The matrix is reset and the display redrawn when either dimension is not −1.
            if (view.imageWidth != -1 || view.imageHeight != -1) {
                view.matrix.reset();
                view.updateDisplay();
                view.invalidate();
            }
        }
    }

}
