/*
 * Handles the captcha step button in two modes, chosen by whether the trimmed captcha field is
 * blank. Blank input requests a new captcha for the stored mobile once 60 seconds have passed
 * since the last send. Other input registers with the name, avatar path, mobile and password from
 * the fragment's arguments, plus the captcha.
 */
package com.velvoto.bree.ui.landing;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.network.request.RegisterRequest;
import com.velvoto.bree.tools.StringUtil;

final class Register3SubmitListener implements View.OnClickListener {

    final Register3CaptchaFragment fragment;

    Register3SubmitListener(Register3CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The spaces added by Register3CaptchaTextWatcher are removed, so the displayed "1 2 3 4"
        // is sent as "1234".
        String captcha = fragment.captchaInput.getText().toString().replace(" ", "");
        Bundle bundle = fragment.getArguments();
        String name = bundle.getString("bundle_register_name");
        String avatarPath = bundle.getString("bundle_register_avatar_path");
        String mobile = bundle.getString("bundle_register_mobile");
        String password = bundle.getString("bundle_register_password");
        if (TextUtils.isEmpty(StringUtil.trim(fragment.captchaInput.getText().toString()))) {
            // Without input the button resends the captcha once the cooldown is over
            long lastSendTime = fragment.listener != null ? fragment.listener.getCaptchaSendTime() : 0;
            long elapsed = System.currentTimeMillis() - lastSendTime;
            // Within the cooldown a blank tap does nothing. With no listener the send time is 0,
            // so the request is sent.
            if (elapsed >= 60000) {
                new Register3CaptchaRequest(fragment, fragment.getActivity(), new Register3CaptchaCallback(fragment)).requestCaptcha(mobile);
            }
        } else {
            new RegisterRequest(fragment.getActivity(), new Register3RegisterCallback(this)).register(name, avatarPath, mobile, password, captcha);
        }
    }
}
