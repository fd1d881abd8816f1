/*
 * Reacts to a broadcast about a camera-open failure by showing an error dialog on CameraFragment.
 * It reads an integer error type from the intent extra, which defaults to 0 when the extra is
 * missing, and picks one of two message strings from it. The DialogBuilder is cached on the
 * fragment and reused, and nothing is shown while the fragment has no activity to host the dialog.
 */
package com.velvoto.bree.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvoto.bree.App;
import com.velvoto.bree.view.dialog.DialogBuilder;

final class CameraErrorReceiver extends BroadcastReceiver {
    final CameraFragment cameraFragment;

    CameraErrorReceiver(CameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            CameraFragment fragment = cameraFragment;
            int errorType = intent.getIntExtra("CameraController.TYPE_OPEN_CAMERA_ERROR_TYPE", 0);
            if (fragment.getActivity() != null) {
                if (fragment.errorDialogBuilder == null) {
                    // Built lazily on the first broadcast; the title and the positive button are
                    // string resource ids, and the null listener means the button only closes the
                    // dialog.
                    fragment.errorDialogBuilder = new DialogBuilder(fragment.getActivity()).setTitle(2131165329).setPositiveButton(2131165227, null);
                }
                // The error dialog is shown only once
                if (!fragment.errorDialogShown) {
                    fragment.errorDialogShown = true;
                    String message;
                    // Type 1 gets its own message; type 0, which is also the missing-extra
                    // default, and every other type share the fallback message.
                    switch (errorType) {
                        case 1:
                            message = App.getContext().getString(2131165328);
                            break;
                        default:
                            message = App.getContext().getString(2131165330);
                            break;
                    }
                    fragment.errorDialogBuilder.setMessage(message);
                    fragment.errorDialogBuilder.dialog.show();
                }
            }
        }
    }
}
