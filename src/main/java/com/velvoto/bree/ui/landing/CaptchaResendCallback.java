/*
 * Handles the result of a captcha request made from the second forgot-password step. A loading
 * dialog is shown in onPrepare and dismissed once a response arrives. On success it records the
 * send time and posts message 102 to the fragment's handler. On error it cancels any AppMsg on
 * screen and shows the server's message as an alert.
 */
package com.velvoto.bree.ui.landing;

import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.network.callback.StringCallback;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class CaptchaResendCallback extends StringCallback {
    final Forgot2CaptchaFragment fragment;

    CaptchaResendCallback(Forgot2CaptchaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        // With no listener attached, the send time is not recorded, but message 102 is still
        // posted.
        if (fragment.listener != null)
            fragment.listener.setCaptchaSendTime(System.currentTimeMillis());
        fragment.handler.sendEmptyMessage(102);
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(0x7f070075).showIfNotShown(fragment.getFragmentManager());
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(fragment.getFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<String> response) {
        AppMsg.cancelAll();
        AppMsg.makeText(fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }
}
