package com.velvoto.bree.tools;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.velvoto.bree.App;
import com.velvoto.bree.R;

public final class PostShareUtil$3 implements PostImageHelper$PostBitmapListener {
    final PostShareUtil shareUtil;
    final String shareText;

    public PostShareUtil$3(PostShareUtil postShareUtil, String str) {
        this.shareUtil = postShareUtil;
        this.shareText = str;
    }

    @Override
    public final void onBitmapReady(@NonNull Bitmap bitmap) {
        this.shareUtil.weiboUtil.share(this.shareText, App.getContext().getString(R.string.need_share_post), this.shareText, bitmap, "http://app.example");
    }
}
