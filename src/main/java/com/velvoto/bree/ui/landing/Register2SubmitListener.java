/*
 * Validates the mobile and password fields of the registration step. When both pass, it stores
 * them on the fragment and requests a captcha for the mobile.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.tools.StringUtil;

final class Register2SubmitListener implements View.OnClickListener {
    final Register2MobileFragment fragment;

    Register2SubmitListener(Register2MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Checks run in order: empty mobile, empty password, then password shorter than 6. Each one
        // reports its own status and stops.
        String mobile = StringUtil.trim(fragment.mobileEdit.getText().toString());
        if (TextUtils.isEmpty(mobile)) {
            // Each failure posts message 101 with its own first argument and the same second
            // argument.
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165285, 2131558520));
            return;
        }

        String password = StringUtil.trim(fragment.passwordEdit.getText().toString());
        if (TextUtils.isEmpty(password)) {
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165281, 2131558520));
            return;
        }
        if (password.length() < 6) {
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165283, 2131558520));
            return;
        }

        // Both values must be set before requestCaptcha, because Register2CaptchaCallback reads
        // fragment.mobile and fragment.password when it builds the next step's bundle.
        fragment.mobile = mobile;
        fragment.password = password;
        fragment.requestCaptcha(mobile);
    }
}
