package com.velvoto.bree.ui.editor;

import android.text.TextUtils;

import com.velvoto.bree.view.widget.publish.PublishDragEditorLayout;

/**
 * Submitting is off while the text is dragged, so the saved position is where the drag ends.
 */
final class EditorDragListener implements PublishDragEditorLayout.DragListener {
    final EditorActivity activity;

    EditorDragListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragStart() {
        activity.submitButton.setEnabled(false);
    }

    @Override
    public final void onDragEnd() {
        activity.submitButton.setEnabled(!TextUtils.isEmpty(activity.dragEditorLayout.getEditText().getText()));
    }
}
