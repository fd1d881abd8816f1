package com.velvoto.bree.tools;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public final class PostShareUtil$2 implements PostImageHelper$PostBitmapListener {
    final PostShareUtil shareUtil;
    final String shareText;

    public PostShareUtil$2(PostShareUtil postShareUtil, String str) {
        this.shareUtil = postShareUtil;
        this.shareText = str;
    }

    @Override
    public final void onBitmapReady(@NonNull Bitmap bitmap) {
        this.shareUtil.weixinUtil.shareImage(bitmap, this.shareText, this.shareText, true);
    }
}
