package com.velvoto.bree.ui.camera;

import android.view.View;

/**
 * A tap closes the camera guide; its flag was stored when it was shown.
 */
final class CameraGuideClickListener implements View.OnClickListener {
    final CameraFragment fragment;

    CameraGuideClickListener(CameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        v.setVisibility(View.GONE);
    }
}
