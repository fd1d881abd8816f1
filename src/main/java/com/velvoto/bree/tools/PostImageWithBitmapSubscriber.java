/*
 * Receives the avatar from the image pipeline and calls PostImageHelper.drawPostImage with the
 * post bitmap captured at construction and the avatar just loaded. If the avatar is null or the
 * request fails, a bitmap from createAvatarColorBitmap for the user is drawn instead, so drawing
 * goes ahead in every case.
 */
package com.velvoto.bree.tools;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

final class PostImageWithBitmapSubscriber extends BaseBitmapDataSubscriber {
    final UserBean user;
    final PostBean post;
    /**
     * The post image given to the constructor, not the avatar delivered to the callbacks.
     */
    final Bitmap bitmap;
    final int size;
    final boolean shortFooter;
    final PostImageHelper.PostBitmapListener listener;

    PostImageWithBitmapSubscriber(UserBean user, PostBean post, Bitmap bitmap, int size, boolean shortFooter, PostImageHelper.PostBitmapListener listener) {
        this.user = user;
        this.post = post;
        this.bitmap = bitmap;
        this.size = size;
        this.shortFooter = shortFooter;
        this.listener = listener;
    }

    @Override
    protected final void onNewResultImpl(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = PostImageHelper.createAvatarColorBitmap(user);
        }

        // this.bitmap is the post image and the parameter bitmap is the avatar; they share a name
        // but are different bitmaps.
        PostImageHelper.drawPostImage(post, this.bitmap, user, bitmap, size, shortFooter, listener);
    }

    @Override
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Bitmap bitmap = PostImageHelper.createAvatarColorBitmap(user);
        PostImageHelper.drawPostImage(post, this.bitmap, user, bitmap, size, shortFooter, this.listener);
    }
}
