/*
 * Caps the nickname field at 10 characters: after an edit that leaves it longer, the text is
 * truncated, the cursor is moved to the end, and a limit toast is shown.
 */
package com.velvoto.bree.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.R;
import com.velvoto.bree.tools.Toaster;

final class NicknameLimitWatcher implements TextWatcher {
    final ProfileSettingActivity activity;

    NicknameLimitWatcher(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        int length = text.length();
        // Example: typing an 11th character keeps the first 10. The setText below re-enters this
        // watcher with 10 characters, which passes without change.
        if (!TextUtils.isEmpty(text) && length > 10) {
            text = text.substring(0, 10);
            activity.nameInput.setText(text);
            activity.nameInput.setSelection(text.length());
            Toaster.showLongRes(R.string.profile_nickname_limit);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
