/*
 * Forwards each message it receives to the CommonHandlerListener given at construction, and drops
 * the message when that listener is null.
 */
package com.velvoto.bree.ui.landing;

import android.os.Handler;
import android.os.Message;

import com.velvoto.bree.base.CommonHandlerListener;

final class Register3MessageHandler extends Handler {

    private CommonHandlerListener listener;

    public Register3MessageHandler(CommonHandlerListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (listener != null) {
            listener.handleMessage(message);
        }
    }
}
