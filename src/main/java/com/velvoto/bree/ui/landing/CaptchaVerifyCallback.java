/*
 * Handles the server's answer to a captcha verification. On success it replaces the fragment with
 * the new-password fragment and passes the mobile number and the returned change-password token as
 * arguments. On error it cancels any AppMsg on screen and shows the server message. A loading
 * dialog covers the request from onPrepare until a response is received. The fragment is reached
 * through the submit listener that created this callback.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;

import com.devspark.appmsg.AppMsg;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CpwToken;
import com.velvoto.bree.network.callback.CpwTokenCallback;
import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class CaptchaVerifyCallback extends CpwTokenCallback {
    /**
     * Used only to reach its fragment, for that fragment's manager and activity.
     */
    final CaptchaSubmitListener clickListener;
    /**
     * The number read from the arguments when the captcha was submitted; it is forwarded
     * unchanged.
     */
    final String mobile;

    CaptchaVerifyCallback(CaptchaSubmitListener clickListener, String mobile) {
        super();
        this.clickListener = clickListener;
        this.mobile = mobile;
    }

    @Override
    public final void onDataReceived(CpwToken data, boolean clearOrAdd) {
        String cpwToken = data.getCpw_token();
        Bundle bundle = new Bundle();
        bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", new int[] {
            0x7f05001d, 0x7f05001c, 0x7f05001b, 0x7f05001e
        });
        bundle.putString("bundle_forgot_mobile", mobile);
        // PasswordSubmitListener reads both this key and the mobile key back when it sends the new
        // password.
        bundle.putString("bundle_forgot_captcha_token", cpwToken);
        FragmentUtil.replaceFragment(clickListener.fragment.getFragmentManager(), new Forgot3PasswordFragment(), bundle, true, true);
    }

    @Override
    public final void onPrepare() {
        super.onPrepare();
        LoadingDialogFragment.newInstance(0x7f070075).showIfNotShown(clickListener.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseReceived() {
        super.onResponseReceived();
        LoadingDialogFragment.dismissLoading(clickListener.fragment.getFragmentManager());
    }

    @Override
    public final void onResponseError(ApiResponse<CpwToken> response) {
        AppMsg.cancelAll();
        AppMsg.makeText(clickListener.fragment.getActivity(), response.getMsg(), AppMsg.STYLE_ALERT).show();
    }
}
