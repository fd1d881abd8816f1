/*
 * Watches the name field of the first registration step. Once its trimmed text is non-empty, it
 * calls the fragment's setNextButton with false and a fixed id.
 */
package com.velvoto.bree.ui.landing;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class ProfileNameWatcher implements TextWatcher {
    final Register1ProfileFragment fragment;

    ProfileNameWatcher(Register1ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String s = StringUtil.trim(editable.toString());
        // Blank or whitespace-only input does nothing, so whatever state the next button already
        // has stays.
        if (!TextUtils.isEmpty(s))
            fragment.setNextButton(false, 0x7f070086);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
