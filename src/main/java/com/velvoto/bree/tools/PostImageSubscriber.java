package com.velvoto.bree.tools;

import android.graphics.Bitmap;

import com.velvoto.bree.beans.PostBean;
import com.velvoto.bree.beans.UserBean;

final class PostImageSubscriber extends com.facebook.imagepipeline.d.c {
    final PostBean post;
    final UserBean user;
    final int maxSize;
    final boolean preview;
    final PostImageHelper.PostBitmapListener listener;

    PostImageSubscriber(PostBean post, UserBean user, boolean preview, PostImageHelper.PostBitmapListener listener) {
        this.post = post;
        this.user = user;
        this.maxSize = 640;
        this.preview = preview;
        this.listener = listener;
    }

    @Override
    protected final void a(Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = PostImageHelper.access$3600(post);
        }

        PostImageHelper.loadAvatarAndDraw(post, bitmap, user, maxSize, preview, listener);
    }

    @Override
    protected final void e(com.facebook.b.f<com.facebook.common.references.a<com.facebook.imagepipeline.e.c>> dataSource) {
        Bitmap bitmap = PostImageHelper.access$3600(post);
        PostImageHelper.loadAvatarAndDraw(post, bitmap, user, maxSize, preview, listener);
    }
}
