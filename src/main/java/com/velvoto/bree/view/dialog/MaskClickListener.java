package com.velvoto.bree.view.dialog;

import android.os.Message;
import android.view.View;

import com.velvoto.bree.instances.Preferences;

/**
 * A tap on the guide mask stores the guide flag, so later results are delivered on their own
 * (1004 after 3000 ms), and delivers this result at once.
 */
final class MaskClickListener implements View.OnClickListener {
    final AnalyseImageDialog dialog;
    final int failed;
    final String key;

    MaskClickListener(AnalyseImageDialog dialog, int failed, String key) {
        this.dialog = dialog;
        this.failed = failed;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        Preferences.getInstance().putTrue("guide_analyse_image");
        dialog.handler.sendMessage(Message.obtain(dialog.handler, 1004, failed, 0, key));
    }
}
