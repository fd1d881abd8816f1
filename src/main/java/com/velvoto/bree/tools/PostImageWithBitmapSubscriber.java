package com.velvoto.bree.tools;

import android.graphics.Bitmap;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

final class PostImageWithBitmapSubscriber extends com.facebook.imagepipeline.d.c {
    final UserBean user;
    final PostBean post;
    final Bitmap bitmap;
    final int size;
    final boolean preview;
    final PostImageHelper.PostBitmapListener listener;

    PostImageWithBitmapSubscriber(UserBean user, PostBean post, Bitmap bitmap, int size, boolean preview, PostImageHelper.PostBitmapListener listener) {
        this.user = user;
        this.post = post;
        this.bitmap = bitmap;
        this.size = size;
        this.preview = preview;
        this.listener = listener;
    }

    @Override
    protected final void a(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = PostImageHelper.access$4100(user);
        }

        PostImageHelper.access$5400(post, this.bitmap, user, bitmap, size, preview, listener);
    }

    @Override
    protected final void e(com.facebook.b.f<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> dataSource) {
        Bitmap bitmap = PostImageHelper.access$4100(user);
        PostImageHelper.access$5400(post, this.bitmap, user, bitmap, size, preview, this.listener);
    }
}
