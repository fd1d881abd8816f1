/*
 * Watches the login form's password field. Once that field holds anything other than whitespace,
 * it calls the fragment's setLoginButton with false and a fixed id.
 */
package com.velvoto.bree.ui.landing;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class PasswordTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    PasswordTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the fragment's password field directly and ignores the passed Editable.
        String s = fragment.passwordEdit.getText().toString();
        // An empty or whitespace-only value does nothing, so whatever state the button already has
        // stays.
        if (!TextUtils.isEmpty(StringUtil.trim(s)))
            fragment.setLoginButton(false, 0x7f070079);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
