/*
 * Turns score responses for PublishFragment into messages on the fragment's handler: onPrepare
 * sends an empty message with what 1002, and each result goes out as what 1004 whose obj is a
 * two-string array, arg1 being 0 for the received text and score and 1 for the two fallback error
 * strings.
 */
package com.velvoto.bree.ui.home;

import android.os.Message;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PublishScoreBean;
import com.velvoto.bree.network.callback.PublishScoreBeanCallback;

final class PublishScoreCallback extends PublishScoreBeanCallback {
    final PublishFragment publishFragment;

    PublishScoreCallback(PublishFragment f) {
        this.publishFragment = f;
    }

    @Override
    public final void onDataReceived(PublishScoreBean data, boolean clearOrAdd) {
        // A null bean or a missing text or score takes the error path, so the handler still gets a
        // 1004 message, with arg1 1.
        if (data == null || TextUtils.isEmpty(data.getText()) || TextUtils.isEmpty(data.getScore())) {
            onResponseError(ApiResponse.createError(""));
            return;
        }
        publishFragment.handler.sendMessage(Message.obtain(publishFragment.handler, 1004, 0, 0, new String[]{data.getText(), data.getScore()}));
    }

    @Override
    public final void onResponseError(ApiResponse<PublishScoreBean> response) {
        publishFragment.handler.sendMessage(Message.obtain(publishFragment.handler, 1004, 1, 0, new String[]{App.getContext().getString(R.string.home_mojing_error_1), App.getContext().getString(R.string.home_mojing_error_2)}));
    }

    @Override
    public final void onPrepare() {
        publishFragment.handler.sendEmptyMessage(1002);
    }

}
