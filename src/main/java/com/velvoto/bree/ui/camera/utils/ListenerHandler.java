/*
 * Forwards each message that reaches the main thread's looper to a single CommonHandlerListener,
 * which is fixed at construction; a null listener makes the handler drop every message.
 */
package com.velvoto.bree.ui.camera.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velvoto.bree.base.CommonHandlerListener;

public final class ListenerHandler extends Handler {
    private CommonHandlerListener listener;

    public ListenerHandler(CommonHandlerListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
