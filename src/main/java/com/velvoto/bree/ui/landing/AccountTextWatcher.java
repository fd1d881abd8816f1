/*
 * Watches the login form's phone field. Once that field holds anything other than whitespace, it
 * calls the fragment's setLoginButton with false and a fixed id.
 */
package com.velvoto.bree.ui.landing;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class AccountTextWatcher implements TextWatcher {
    final LoginFragment fragment;

    AccountTextWatcher(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the fragment's phone field directly and ignores the passed Editable.
        String s = fragment.phoneEdit.getText().toString();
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
