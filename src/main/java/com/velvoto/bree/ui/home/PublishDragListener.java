/*
 * Forwards both the start and the end of an editor drag to PublishFragment.onEditorDragChanged, so
 * that one method receives both transitions without being told which.
 */
package com.velvoto.bree.ui.home;

import com.velvoto.bree.view.widget.publish.PublishDragEditorLayout;

final class PublishDragListener implements PublishDragEditorLayout.DragListener {
    final PublishFragment publishFragment;

    PublishDragListener(PublishFragment f) {
        publishFragment = f;
    }

    @Override
    public final void onDragStart() {
        publishFragment.onEditorDragChanged();
    }

    @Override
    public final void onDragEnd() {
        publishFragment.onEditorDragChanged();
    }

}
