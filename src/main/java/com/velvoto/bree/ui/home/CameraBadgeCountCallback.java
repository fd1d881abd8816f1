/*
 * Stores the notification count from a count response on CameraFragment, writes it into the notify
 * badge's text, and shows that badge only while the message button is visible and the count is
 * above zero; an error response changes nothing.
 */
package com.velvoto.bree.ui.home;

import android.view.View;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CountBean;
import com.velvoto.bree.network.callback.CountCallback;

final class CameraBadgeCountCallback extends CountCallback {
    final CameraFragment cameraFragment;

    CameraBadgeCountCallback(CameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public final void onDataReceived(CountBean data, boolean clearOrAdd) {
        if (data != null) {
            cameraFragment.notifyCount = data.getCount();
            cameraFragment.notifyBadge.setText(String.valueOf(cameraFragment.notifyCount));
        }
        // With null data the stored count still decides: a count of 3 from an earlier call keeps
        // the badge up if the message button is visible.
        if (cameraFragment.messageButton.getVisibility() == View.VISIBLE && cameraFragment.notifyCount > 0) {
            cameraFragment.notifyBadge.setVisibility(View.VISIBLE);
        } else {
            cameraFragment.notifyBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResponseError(ApiResponse<CountBean> response) {}
}
