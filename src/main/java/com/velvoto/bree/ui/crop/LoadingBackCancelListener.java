/*
 * Back handler for the loading dialog. It cancels the activity's running load task, clears that
 * reference, and finishes the crop activity with RESULT_CANCELED so the caller sees the crop was
 * abandoned.
 */
package com.velvoto.bree.ui.crop;

import android.app.Activity;

import com.velvoto.bree.view.dialog.LoadingDialogFragment;

final class LoadingBackCancelListener implements LoadingDialogFragment.LoadingBackListener {

    final LoadBitmapTask task;
    LoadingBackCancelListener(LoadBitmapTask task) {
        this.task = task;
    }

    @Override
    public final void onBack() {
        if (task.activity.loadTask != null) {
            task.activity.loadTask.cancel(true);
            task.activity.loadTask = null;
        }

        task.activity.setResult(Activity.RESULT_CANCELED);
        task.activity.finish();
    }
}
