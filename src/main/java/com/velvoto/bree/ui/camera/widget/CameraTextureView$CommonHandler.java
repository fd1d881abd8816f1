package com.velvoto.bree.ui.camera.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvoto.bree.base.CommonHandlerListener;

/**
 * Delivers messages on the given looper to the listener, and drops them when the listener is null.
 */
public final class CameraTextureView$CommonHandler extends Handler {
    private CommonHandlerListener listener;

    public CameraTextureView$CommonHandler(Looper looper, CommonHandlerListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
