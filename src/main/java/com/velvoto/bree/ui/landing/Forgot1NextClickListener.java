/*
 * Handles the forgot-password next button: an empty trimmed mobile posts message 101 to the
 * fragment's handler, and any other value is passed on for a captcha request.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.tools.StringUtil;

final class Forgot1NextClickListener implements View.OnClickListener {

    final Forgot1MobileFragment fragment;

    Forgot1NextClickListener(Forgot1MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only emptiness is checked. The trimmed mobile is stored before requestCaptcha is called.
        String mobile = StringUtil.trim(fragment.mobileEdit.getText().toString());
        if (TextUtils.isEmpty(mobile)) {
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165285, 2131558520));
        } else {
            fragment.mobile = mobile;
            fragment.requestCaptcha(mobile);
        }
    }
}
