/*
 * Receives the post image from the image pipeline and passes a bitmap to
 * PostImageHelper.loadAvatarAndDraw, together with the post, the user, a size of 640 and the
 * footer flag. Each of the three outcomes reaches the same draw call: a bitmap, a null result or a
 * failure. When no image arrived, a bitmap from createPostColorBitmap is drawn instead.
 */
package com.velvoto.bree.tools;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

final class PostImageSubscriber extends BaseBitmapDataSubscriber {
    final PostBean post;
    final UserBean user;
    final int maxSize;
    final boolean shortFooter;
    final PostImageHelper.PostBitmapListener listener;

    PostImageSubscriber(PostBean post, UserBean user, boolean shortFooter, PostImageHelper.PostBitmapListener listener) {
        this.post = post;
        this.user = user;
        // Every instance uses 640, because the constructor takes no size.
        this.maxSize = 640;
        this.shortFooter = shortFooter;
        this.listener = listener;
    }

    @Override
    protected final void onNewResultImpl(Bitmap bitmap) {
        // A null result takes the same path as onFailureImpl.
        if (bitmap == null) {
            bitmap = PostImageHelper.createPostColorBitmap(post);
        } else {
            // The pipeline releases its bitmap when this returns, and the avatar loads after that.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }

        PostImageHelper.loadAvatarAndDraw(post, bitmap, user, maxSize, shortFooter, listener);
    }

    @Override
    protected final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Bitmap bitmap = PostImageHelper.createPostColorBitmap(post);
        PostImageHelper.loadAvatarAndDraw(post, bitmap, user, maxSize, shortFooter, listener);
    }
}
