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
        String s1 = s.toString();
        int i = s1.length();
        if (!TextUtils.isEmpty(s1) && i > 10) {
            s1 = s1.substring(0, 10);
            activity.nameInput.setText(s1);
            activity.nameInput.setSelection(s1.length());
            Toaster.showLongRes(R.string.profile_nickname_limit);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
