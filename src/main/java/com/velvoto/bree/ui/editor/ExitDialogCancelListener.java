/*
 * Negative button of the editor's exit dialog: it closes only the dialog and leaves the activity
 * as it is.
 */
package com.velvoto.bree.ui.editor;

import android.content.DialogInterface;

/**
 * Stays in the editor.
 */
final class ExitDialogCancelListener implements DialogInterface.OnClickListener {
    final EditorActivity activity;

    ExitDialogCancelListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
