/*
 * Runs after each edit of the forgot-password mobile field and posts message 101 with two int
 * arguments to the fragment's handler when the trimmed text is non-empty.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class Forgot1MobileTextWatcher implements TextWatcher {

    final Forgot1MobileFragment fragment;

    Forgot1MobileTextWatcher(Forgot1MobileFragment fragment) {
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
        String mobile = StringUtil.trim(s.toString());
        // Clearing the field sends nothing, so whatever the handler last showed stays in place.
        if (!TextUtils.isEmpty(mobile)) {
            fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165277, 2131558467));
        }
    }
}
