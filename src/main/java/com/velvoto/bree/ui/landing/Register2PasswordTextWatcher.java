/*
 * Runs after each edit of the password field and posts message 101 with two int arguments to the
 * fragment's handler once the trimmed password is long enough.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class Register2PasswordTextWatcher implements TextWatcher {
    final Register2MobileFragment fragment;

    Register2PasswordTextWatcher(Register2MobileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String password = StringUtil.trim(s.toString());
        // Example: a trimmed "abcde" (5 characters) sends nothing, while "abcdef" (6) sends. This
        // is the same minimum that Register2SubmitListener enforces.
        if (!TextUtils.isEmpty(password) && password.length() >= 6) {
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165277, 2131558467));
        }
    }
}
