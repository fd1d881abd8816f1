package com.velvoto.bree.view.dialog;

import android.os.Message;
import android.text.TextUtils;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.PublishScoreBean;
import com.velvoto.bree.network.callback.PublishScoreBeanCallback;

public final class AnalyseImageDialog$2 extends PublishScoreBeanCallback {
    final AnalyseImageDialog dialog;

    public AnalyseImageDialog$2(AnalyseImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(Object obj) {
        PublishScoreBean publishScoreBean = (PublishScoreBean) obj;
        // A missing bean, text or score counts as failure: an error message is shown and the
        // failure result is sent.
        if (publishScoreBean == null || TextUtils.isEmpty(publishScoreBean.getText()) || TextUtils.isEmpty(publishScoreBean.getScore())) {
            ApiResponse.showErrorMessage("");
            onFailure();
        } else {
            // arg1 0 marks success. Text goes first, becoming the key, and the score second,
            // becoming the shown text.
            dialog.handler.sendMessage(Message.obtain(dialog.handler, 1003, 0, 0, new String[]{publishScoreBean.getText(), publishScoreBean.getScore()}));
        }
    }

    @Override
    public final void onProgress() {
        dialog.handler.sendEmptyMessage(1001);
    }

    @Override
    public final void onFailure() {
        // arg1 1 marks failure. The network error string takes the key slot and the score error is
        // displayed.
        dialog.handler.sendMessage(Message.obtain(dialog.handler, 1003, 1, 0, new String[]{App.getContext().getString(R.string.network_error), App.getContext().getString(R.string.analyse_error_score)}));
    }
}
