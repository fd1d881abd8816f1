/*
 * Stores the feed count from a count response on CameraFragment and shows the feed badge only
 * while the nearby button is visible and the count is above zero; the badge's text is not touched,
 * and an error response changes nothing.
 */
package com.velvoto.bree.ui.home;

import android.view.View;

import com.velvoto.bree.beans.ApiResponse;
import com.velvoto.bree.beans.CountBean;
import com.velvoto.bree.network.callback.CountCallback;

final class CameraCountCallback extends CountCallback {
    final CameraFragment cameraFragment;

    CameraCountCallback(CameraFragment cameraFragment) {
        this.cameraFragment = cameraFragment;
    }

    @Override
    public final void onDataReceived(CountBean data, boolean clearOrAdd) {
        if (data != null) {
            cameraFragment.feedCount = data.getCount();
        }
        // A null response falls back to the feed count from an earlier call, so a stored 0 hides
        // the badge.
        if (cameraFragment.nearbyButton.getVisibility() == View.VISIBLE && cameraFragment.feedCount > 0) {
            cameraFragment.feedBadge.setVisibility(View.VISIBLE);
        } else {
            cameraFragment.feedBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResponseError(ApiResponse<CountBean> response) {}
}
