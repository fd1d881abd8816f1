package com.velvoto.bree.view.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Passes every message to the dialog's handleMessage, on the thread that created the dialog.
 */
final class AnalyseHandler extends Handler {
    final AnalyseImageDialog dialog;

    AnalyseHandler(AnalyseImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void handleMessage(Message msg) {
        dialog.handleMessage(msg);
    }
}
