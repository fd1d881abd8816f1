/*
 * Keeps the editor's submit button in step with its text after every edit. EditorDragListener
 * applies the same emptiness test when a drag ends.
 */
package com.velvoto.bree.ui.editor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The submit button is enabled only while the editor holds text.
 */
final class EditorTextWatcher implements TextWatcher {
    final EditorActivity activity;

    EditorTextWatcher(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still enables submitting.
        activity.submitButton.setEnabled(!TextUtils.isEmpty(s));
    }
}
