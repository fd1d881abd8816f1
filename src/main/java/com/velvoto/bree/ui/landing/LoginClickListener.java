package com.velvoto.bree.ui.landing;

import android.text.TextUtils;
import android.view.View;

import com.velvoto.bree.network.request.LoginRequest;
import com.velvoto.bree.tools.StringUtil;

final class LoginClickListener implements android.view.View.OnClickListener {
    final LoginFragment fragment;

    LoginClickListener(LoginFragment loginfragment) {
        fragment = loginfragment;
    }

    @Override
    public final void onClick(View view) {
        // The phone is checked first. Both values are trimmed before being sent.
        String s = StringUtil.trim(fragment.phoneEdit.getText().toString());
        if (TextUtils.isEmpty(s))
            fragment.setLoginButton(true, 0x7f070065);
        else {
            String s1 = StringUtil.trim(fragment.passwordEdit.getText().toString());
            if (TextUtils.isEmpty(s1))
                fragment.setLoginButton(true, 0x7f070061);
            else
                (new LoginRequest(fragment.getActivity(), new LoginCallback(this))).login(s, s1);
        }
    }
}
