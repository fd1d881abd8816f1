/*
 * Watches the confirm-password field. Once its trimmed text has six or more characters, it asks
 * the fragment to show its button text using two fixed ids.
 */
package com.velvoto.bree.ui.landing;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class ConfirmPasswordWatcher implements TextWatcher {
    final Forgot3PasswordFragment fragment;

    ConfirmPasswordWatcher(Forgot3PasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = StringUtil.trim(editable.toString());
        // Shorter or blank input leaves the button unchanged. Six is also the minimum that
        // PasswordSubmitListener enforces on the new password.
        if (!TextUtils.isEmpty(s) && s.length() >= 6)
            fragment.showButtonText(0x7f07005b, 0x7f0d0043);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
