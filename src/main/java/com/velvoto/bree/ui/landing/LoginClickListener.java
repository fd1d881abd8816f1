/*
 * Login button handler. It checks the trimmed mobile number and password in turn, and starts a
 * login request only when both are non-empty.
 */
package com.velvoto.bree.ui.landing;

import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.network.request.LoginRequest;
import com.velvoto.bree.tools.StringUtil;

final class LoginClickListener implements android.view.View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String mobile = StringUtil.trim(fragment.phoneEdit.getText().toString());
        // The phone field is checked first. An empty value stops there and calls setLoginButton
        // with true and that field's own id.
        if (TextUtils.isEmpty(mobile))
            fragment.setLoginButton(true, 0x7f070065);
        else {
            // Both values are sent trimmed, so surrounding spaces never reach the request. An
            // empty password calls setLoginButton with true and a different id.
            String password = StringUtil.trim(fragment.passwordEdit.getText().toString());
            if (TextUtils.isEmpty(password))
                fragment.setLoginButton(true, 0x7f070061);
            else
                (new LoginRequest(fragment.getActivity(), new LoginCallback(this))).login(mobile, password);
        }
    }
}
