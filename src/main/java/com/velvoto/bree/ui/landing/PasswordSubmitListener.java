/*
 * Submit handler for the new-password step. It checks that the password is non-empty, is at least
 * six characters after trimming, and is matched by the confirm field. Each failure shows its own
 * button text with the same color id. When all checks pass, it sends the trimmed password with the
 * mobile number and token taken from the fragment's arguments.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.network.request.ChangePasswordRequest;
import com.velvoto.bree.tools.StringUtil;

final class PasswordSubmitListener implements android.view.View.OnClickListener {
    final Forgot3PasswordFragment fragment;

    PasswordSubmitListener(Forgot3PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String password = StringUtil.trim(fragment.passwordEdit.getText().toString());
        if (TextUtils.isEmpty(password))
            fragment.showButtonText(0x7f070061, 0x7f0d0078);
        else
        if (password.length() < 6) {
            // Length is counted after trimming, so "  abc  " counts as three characters and fails.
            // The next test compares the untrimmed texts, so a trailing space in only one of the
            // fields makes them mismatch.
            fragment.showButtonText(0x7f070063, 0x7f0d0078);
        } else
        if (TextUtils.isEmpty(fragment.confirmPasswordEdit.getText().toString()) || !StringUtil.isEqual(fragment.passwordEdit.getText().toString(), fragment.confirmPasswordEdit.getText().toString()))
            fragment.showButtonText(0x7f070062, 0x7f0d0078);
        else {
            // CaptchaVerifyCallback put both of these values into the arguments.
            Bundle bundle = fragment.getArguments();
            String mobile = bundle.getString("bundle_forgot_mobile");
            String cpwToken = bundle.getString("bundle_forgot_captcha_token");
            (new ChangePasswordRequest(fragment.getActivity(), new ChangePasswordCallback(this))).changePassword(mobile, cpwToken, password);
        }
    }
}
