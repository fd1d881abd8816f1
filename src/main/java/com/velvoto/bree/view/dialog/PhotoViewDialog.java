/*
 * Shows a full-screen photo viewer dialog backed by Fresco. loadImage shows any thumbnail already
 * in the bitmap memory cache as the placeholder, then requests the full photo through a new
 * controller. PhotoLoadListener hides the progress bar and passes the image size to the view once
 * it loads. A tap on the photo, or any dismissal, clears the images and resets the progress bar
 * for the next use.
 */
package com.velvoto.bree.view.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.request.ImageRequest;
import com.velvoto.bree.R;
import com.velvoto.bree.view.widget.photodrawee.PhotoDraweeView;

import java.io.File;

public class PhotoViewDialog extends FixableDialog implements PhotoDraweeView.PhotoDraweeViewListener {

    /**
     * Package-private so that PhotoLoadListener can reach both views.
     */
    PhotoDraweeView photoView;
    ProgressBar progressBar;

    public PhotoViewDialog(Activity activity) {
        super(activity, R.style.transparentDialog);
        setContentView(R.layout.widget_dialog_photo);
        // Must follow setContentView so the window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        photoView = (PhotoDraweeView) findViewById(R.id.photo_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(activity.getResources());
        // A fade of zero swaps placeholder and final image without animation.
        builder.setFadeDuration(0);
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = builder
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .setPlaceholderImage(new ColorDrawable(),ScalingUtils.ScaleType.FIT_CENTER)
                .build();
        photoView.setHierarchy(hierarchy);

        // Taps on the photo reach onTap, which dismisses the dialog.
        photoView.setPhotoDraweeViewListener(this);
    }

    /**
     * Loads the images and shows the dialog itself, so callers call this instead of show.
     */
    public final void loadImage(String oriThumbUrl, String oriPhotoUrl) {
        // The spinner stays visible until PhotoLoadListener receives the final image.
        progressBar.setVisibility(View.VISIBLE);

        // With no thumbnail URL, the placeholder step is skipped and the placeholder stays as it
        // was.
        if (!TextUtils.isEmpty(oriThumbUrl)) {

            //获取缩略图的bitmap
            com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource;
            ImageRequest imageRequest = ImageRequest.fromUri(Uri.parse(oriThumbUrl));
            // This lookup only searches Fresco's bitmap memory cache and does no network or disk
            // work, so it returns at once with either a hit or a null result.
            dataSource = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getImagePipeline().fetchImageFromBitmapCache(imageRequest, photoView.getContext());

            try {
                // A null result means the thumbnail is not cached; the placeholder is then left
                // unchanged.
                com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage> reference = dataSource.getResult();
                if (reference != null) {
                    try {
                        com.facebook.imagepipeline.image.CloseableImage closeableImage = reference.get();
                        if (closeableImage instanceof com.facebook.imagepipeline.image.CloseableBitmap) {

                            //获取Bitmap
                            com.facebook.imagepipeline.image.CloseableBitmap closeableBitmap = (com.facebook.imagepipeline.image.CloseableBitmap) closeableImage;
                            Bitmap bitmap = closeableBitmap.getUnderlyingBitmap();
                            // Only a bitmap-backed image can serve as the placeholder; other image
                            // kinds are ignored.
                            if (bitmap != null) {

                                //设置当前正在显示的图片为缩略图
                                photoView.getHierarchy().setPlaceholderImage(new BitmapDrawable(bitmap));
                            }
                        }
                    } finally {
                        // The cache reference is released even when reading it throws.
                        com.facebook.common.references.CloseableReference.closeSafely(reference);
                    }
                }
            } finally {
                // The data source is closed on every path, including when there is no result.
                dataSource.close();
            }
        }

        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets Fresco reuse it across repeated loadImage calls.
        controllerBuilder.setOldController(photoView.getController());

        //优先获取高清图
        if (TextUtils.isEmpty(null)) {
            // The full photo is requested from oriPhotoUrl.
            controllerBuilder.setImageRequest(ImageRequest.fromUri(Uri.parse(oriPhotoUrl)));
        } else {
            ImageRequest[] requests = new ImageRequest[2];
            requests[0] = ImageRequest.fromUri(Uri.fromFile(new File((String) null)));
            requests[1] = oriPhotoUrl != null && oriPhotoUrl.length() != 0 ? ImageRequest.fromUri(Uri.parse(oriPhotoUrl)) : null;

            if (TextUtils.isEmpty(oriPhotoUrl)) {
                controllerBuilder.setImageRequest(requests[0]);
            } else {
                controllerBuilder.setFirstAvailableImageRequests(requests);
            }
        }

        // The listener hides the spinner and passes the real image size to the view.
        controllerBuilder.setControllerListener(new PhotoLoadListener(this));

        photoView.setController(controllerBuilder.build());

        // Goes through FixableDialog.show, so nothing appears if the Activity is finishing.
        super.show();
    }

    @Override
    public void dismiss() {
        // The spinner is shown again and both placeholder and image are cleared, so the next
        // loadImage does not briefly show the old photo.
        progressBar.setVisibility(View.VISIBLE);
        photoView.getHierarchy().setPlaceholderImage(null);
        photoView.setImageURI(null);
        super.dismiss();
    }

    @Override
    public final void onTap() {
        // A tap on the photo dismisses the dialog through the dismiss override above.
        dismiss();
    }
}
