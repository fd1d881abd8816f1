/*
 * Handler that forwards each message it receives to the CommonHandlerListener given at
 * construction, and drops messages when that listener is null.
 */
package com.velvoto.bree.ui.home;

import android.os.Handler;
import android.os.Message;

import com.velvoto.bree.base.CommonHandlerListener;

final class ListenerHandler extends Handler {
    private CommonHandlerListener listener;

    public ListenerHandler(CommonHandlerListener l) {
        listener = l;
    }

    @Override
    public final void handleMessage(Message message) {
        if (listener != null) {
            listener.handleMessage(message);
        }
    }
}
