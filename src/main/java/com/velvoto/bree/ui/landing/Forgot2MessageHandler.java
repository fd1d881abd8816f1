/*
 * Handler that hands each message it receives to a CommonHandlerListener. The owner can then
 * handle messages without subclassing Handler.
 */
package com.velvoto.bree.ui.landing;

import android.os.Handler;
import android.os.Message;

import com.velvoto.bree.base.CommonHandlerListener;

final class Forgot2MessageHandler extends Handler {
    private CommonHandlerListener listener;

    public Forgot2MessageHandler(CommonHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        // If the listener is null, messages are silently dropped.
        if (listener != null)
            listener.handleMessage(message);
    }
}
