/*
 * Runs the deferred camera branch of the avatar menu. It reaches the profile fragment through the
 * listener chain, points cropUtil at the avatar file and a fresh temp file, then starts the camera
 * intent for result.
 */
package com.velvoto.bree.ui.landing;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvoto.bree.ui.crop.utils.CropUtil;

final class CameraLaunchRunnable implements Runnable {

    final AvatarMenuItemClickListener menuItemListener;

    CameraLaunchRunnable(AvatarMenuItemClickListener menuItemListener) {
        this.menuItemListener = menuItemListener;
    }

    @Override
    public final void run() {
        CropUtil util = menuItemListener.menuListener.fragment.cropUtil;
        Fragment fragment = menuItemListener.menuListener.fragment;
        util.cropFile = menuItemListener.menuListener.fragment.avatarFile;
        util.tempFile = CropUtil.createTempFile();
        Intent intent = CropUtil.createCameraIntent(fragment.getActivity().getContentResolver(), util.tempFile);
        // A null intent starts nothing, and a failure to start is printed and dropped.
        if (intent != null) {
            try {
                fragment.startActivityForResult(intent, CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
