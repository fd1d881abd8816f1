package com.velvoto.bree.tools;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

public interface PostImageHelper$PostBitmapListener {
    void onBitmapReady(@NonNull Bitmap bitmap);
}
