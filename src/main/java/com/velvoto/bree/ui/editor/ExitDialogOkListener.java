/*
 * Positive button of the editor's exit dialog: it finishes the activity without starting any save,
 * so the edits are dropped.
 */
package com.velvoto.bree.ui.editor;

import android.content.DialogInterface;

/**
 * Confirms leaving the editor.
 */
final class ExitDialogOkListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    ExitDialogOkListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
