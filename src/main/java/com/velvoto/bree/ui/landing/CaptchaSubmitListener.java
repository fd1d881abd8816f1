/*
 * Submit handler for the captcha step. If no code has been typed, it asks the fragment to request
 * a new captcha. Otherwise it verifies the code against the mobile number that the previous step
 * stored in the arguments.
 */
package com.velvoto.bree.ui.landing;

import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.network.request.CaptchaVerifyRequest;
import com.velvoto.bree.tools.StringUtil;

final class CaptchaSubmitListener implements android.view.View.OnClickListener {
    final Forgot2CaptchaFragment fragment;

    CaptchaSubmitListener(Forgot2CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Spaces are stripped because CaptchaTextWatcher inserts them between characters, so "1 2
        // 3" is sent as "123".
        String captcha = fragment.captchaEdit.getText().toString().replace(" ", "");
        String mobile = fragment.getArguments().getString("bundle_forgot_mobile");
        // The emptiness test trims the raw text, so input made only of whitespace also leads to a
        // new captcha request.
        if (TextUtils.isEmpty(StringUtil.trim(fragment.captchaEdit.getText().toString())))
            fragment.requestCaptcha(mobile);
        else
            (new CaptchaVerifyRequest(fragment.getActivity(), new CaptchaVerifyCallback(this, mobile))).verifyCaptcha(mobile, captcha);
    }
}
