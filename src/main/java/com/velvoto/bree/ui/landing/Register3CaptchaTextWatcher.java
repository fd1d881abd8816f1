/*
 * Reformats the captcha field as the user types. It strips spaces, keeps at most six characters
 * and writes them back with one space between characters, leaving the cursor at the end. Empty
 * input posts 102 to resume the countdown, and any other input posts 101 with two int arguments.
 */
package com.velvoto.bree.ui.landing;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.tools.StringUtil;

final class Register3CaptchaTextWatcher implements TextWatcher{
    final Register3CaptchaFragment fragment;

    Register3CaptchaTextWatcher(Register3CaptchaFragment fragment) {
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
        String newCaptcha = s.toString();
        // Text equal to the last formatted value is skipped.
        if (!StringUtil.isEqual(newCaptcha, fragment.captchaText)) {
            String noSpaceTxt = newCaptcha.replace(" ", "");
            if (TextUtils.isEmpty(noSpaceTxt)) {
                fragment.handler.sendEmptyMessage(102);
            } else {
                fragment.handler.sendMessage(Message.obtain(fragment.handler, 101, 2131165358, 2131558467));
            }

            // Example: "1 2 3 4 5 6 7" strips to "1234567" and is cut to "123456".
            if (noSpaceTxt.length() > 6) {
                noSpaceTxt = noSpaceTxt.substring(0, 6);
            }

            // Show at most six characters, separated by single spaces
            StringBuilder buffer = new StringBuilder();
            // Example: "1234" becomes "1 2 3 4", with no trailing space after the last character.
            // Empty input gives "".
            for (int i = 0; i < noSpaceTxt.length(); i++) {
                if (i == noSpaceTxt.length() - 1) {
                    buffer.append(noSpaceTxt.charAt(noSpaceTxt.length() - 1));
                } else {
                    buffer.append(noSpaceTxt.charAt(i) + " ");
                }
            }
            fragment.captchaText = buffer.toString();
            // The watcher is detached while it writes the text, so its own setText does not call
            // afterTextChanged again.
            fragment.captchaInput.removeTextChangedListener(fragment.getCaptchaTextWatcher());
            fragment.captchaInput.setText(fragment.captchaText);
            // Putting the selection at the full length keeps the caret at the end after the text
            // is replaced.
            fragment.captchaInput.setSelection(fragment.captchaText.length());
            fragment.captchaInput.addTextChangedListener(fragment.getCaptchaTextWatcher());
        }
    }
}
