/*
 * Keeps the captcha field formatted as at most six characters separated by single spaces. It also
 * tells the fragment's handler whether the field is empty. The last formatted string is cached in
 * the fragment's captchaText, so a text that already matches it is left alone.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class CaptchaTextWatcher implements TextWatcher {
    final Forgot2CaptchaFragment fragment;

    CaptchaTextWatcher(Forgot2CaptchaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Text equal to the cached formatted value needs no rework, so nothing is posted or
        // rewritten.
        if (!StringUtil.isEqual(text, fragment.captchaText)) {
            String captcha = text.replace(" ", "");
            // Emptiness is judged after removing spaces. Message 102 is sent for empty input;
            // otherwise message 101 is sent, carrying two fixed ids as arg1 and arg2.
            if (TextUtils.isEmpty(captcha))
                fragment.handler.sendEmptyMessage(102);
            else
                fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 0x7f07005a, 0x7f0d0043));
            // Characters beyond six are dropped. For example, "ab cdefgh" becomes "abcdefgh" and
            // then "abcdef".
            if (captcha.length() > 6)
                captcha = captcha.substring(0, 6);
            // Rebuild the text as at most six characters separated by spaces
            StringBuilder stringbuilder = new StringBuilder();
            // Every character except the last is followed by a space, so "abc" becomes "a b c"
            // with no trailing space. Empty input yields "".
            for (int i = 0; i < captcha.length(); i++)
                if (i == captcha.length() - 1)
                    stringbuilder.append(captcha.charAt(captcha.length() - 1));
                else
                    stringbuilder.append(captcha.charAt(i) + " ");

            fragment.captchaText = stringbuilder.toString();
            // The watcher is detached so that its own setText does not re-enter afterTextChanged.
            // This needs getCaptchaTextWatcher to return the same instance that was attached.
            fragment.captchaEdit.removeTextChangedListener(fragment.getCaptchaTextWatcher());
            fragment.captchaEdit.setText(fragment.captchaText);
            // Moves the cursor to the end of the rewritten text, where typing continues.
            fragment.captchaEdit.setSelection(fragment.captchaText.length());
            fragment.captchaEdit.addTextChangedListener(fragment.getCaptchaTextWatcher());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
