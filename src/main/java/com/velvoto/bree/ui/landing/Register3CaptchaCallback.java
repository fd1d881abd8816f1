/*
 * Handles a captcha resend from the captcha step. A loading dialog covers the request. Success
 * stamps the send time on the activity listener and restarts the countdown. An error cancels any
 * shown AppMsg and shows the server message as an alert.
 */
package com.velvoto.bree.ui.landing;

import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.network.callback.StringCallback;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class Register3CaptchaCallback extends StringCallback {
    final Register3CaptchaFragment fragment;

    Register3CaptchaCallback(Register3CaptchaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(2131165301).showIfNotShown(fragment.getFragmentManager());
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(fragment.getFragmentManager());
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        if (fragment.listener != null) {
            fragment.listener.setCaptchaSendTime(System.currentTimeMillis());
        }
        // Message 102 runs right after the stamp, so elapsed is near zero: (60000 - 0) / 1000
        // shows 60.
        fragment.handler.sendEmptyMessage(102);
    }

    @Override
    public final void onResponseError(ApiResponse<String> response) {
        AppMsg.cancelAll();
        AppMsg.makeText(fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }
}
