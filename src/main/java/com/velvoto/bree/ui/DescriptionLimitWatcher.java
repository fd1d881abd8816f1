/*
 * Caps the profile description field at 70 characters: after an edit leaves longer text, that text
 * is cut back, written into the field, and a limit toast is shown.
 */
package com.velvoto.bree.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.velvoto.bree.R;
import com.velvoto.bree.tools.Toaster;

final class DescriptionLimitWatcher implements TextWatcher {
    final ProfileSettingActivity activity;

    DescriptionLimitWatcher(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        int length = text.length();
        // Example: pasting 75 characters keeps the first 70. The setText below fires this watcher
        // again, but 70 is not over the limit, so it stops there.
        if (!TextUtils.isEmpty(text) && length > 70) {
            text = text.substring(0, 70);
            activity.descriptionInput.setText(text);
            // Moves the cursor to the end of the shortened text, because replacing the text moves
            // the cursor.
            activity.descriptionInput.setSelection(text.length());
            Toaster.showLongRes(R.string.profile_introduction_limit);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}
}
