/*
 * Handles the result of the captcha request sent from the forgot-password step where the mobile
 * number is entered. On success it records the send time and replaces the current fragment with
 * the captcha-entry fragment, passing the mobile number in its arguments. On failure it writes the
 * server message onto the fragment's captcha button and sets the button's background to a color
 * resource. A loading dialog covers the request from onPrepare until a response is received.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;

import com.velvoto.bree.App;
import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.network.callback.StringCallback;
import com.velvoto.bree.tools.FragmentUtil;
import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class CaptchaSendCallback extends StringCallback {
    final Forgot1MobileFragment fragment;

    CaptchaSendCallback(Forgot1MobileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onDataReceived(String data, boolean clearOrAdd) {
        if (fragment.listener != null)
            fragment.listener.setCaptchaSendTime(System.currentTimeMillis());
        // This animation array and key are the same ones passed by ForgotPasswordClickListener and
        // CaptchaVerifyCallback for their forward moves.
        Bundle bundle = new Bundle();
        bundle.putIntArray("FRAGMENT_CUSTOM_ANIMATION", new int[] {
            0x7f05001d, 0x7f05001c, 0x7f05001b, 0x7f05001e
        });
        // CaptchaSubmitListener reads this key back, so it can verify or resend the captcha for
        // the same number.
        bundle.putString("bundle_forgot_mobile", fragment.mobile);
        FragmentUtil.replaceFragment(fragment.getFragmentManager(), new Forgot2CaptchaFragment(), bundle, true, true);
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
        fragment.captchaButton.setBackgroundColor(App.getContext().getResources().getColor(0x7f0d0078));
        fragment.captchaButton.setText(response.getMsg());
    }
}
