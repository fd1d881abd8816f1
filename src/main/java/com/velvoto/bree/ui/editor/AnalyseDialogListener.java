package com.velvoto.bree.ui.editor;

import android.view.View;

import com.velvoto.bree.view.dialog.AnalyseImageDialog;

/**
 * When the analysis succeeded, its text becomes the editor's text; when it failed, the message
 * becomes the hint and the field stays empty. The editor then shows, with the filter guide.
 */
final class AnalyseDialogListener implements AnalyseImageDialog.AnalyseImageListener {
    final EditorActivity activity;

    AnalyseDialogListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean failed, String key) {
        if (failed) {
            activity.dragEditorLayout.getEditText().setHint(key);
        } else {
            activity.dragEditorLayout.getEditText().setText(key);
        }
        activity.dragEditorLayout.setVisibility(View.VISIBLE);
        activity.showFilterGuide();
    }
}
