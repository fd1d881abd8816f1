/*
 * Starts one of two image sources for the registration avatar from the popup menu. Both branches
 * point the profile fragment's cropUtil at its avatarFile as the crop target and at a new temp
 * file. Each then starts an activity for result with its own CropUtil request code, so the
 * fragment can tell camera results from gallery results.
 */
package com.velvoto.bree.ui.landing;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.velvoto.bree.App;
import com.velvoto.bree.R;
import com.velvoto.bree.ui.camera.utils.CameraController;
import com.velvoto.bree.ui.crop.utils.CropUtil;

final class AvatarMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    final Register1AvatarMenuListener menuListener;

    AvatarMenuItemClickListener(Register1AvatarMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.camera:
                // Free the in-app camera before the system camera is launched
                CameraController.getInstance().releaseCamera();
                // The camera branch does no setup here: CameraLaunchRunnable does it 500 ms later
                // on the fragment's handler.
                menuListener.fragment.handler.postDelayed(new CameraLaunchRunnable(this), 500);
                break;
            case R.id.album: {
                CropUtil util = menuListener.fragment.cropUtil;
                Fragment fragment = menuListener.fragment;
                util.cropFile = menuListener.fragment.avatarFile;
                util.tempFile = CropUtil.createTempFile();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.GET_CONTENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                // When createTempFile returns null, the chooser is sent without an output extra.
                if (util.tempFile != null) {
                    intent.putExtra("output", Uri.fromFile(util.tempFile));
                }
                // A failure to start the chooser is only printed, and the click is still reported
                // as handled.
                try {
                    fragment.startActivityForResult(Intent.createChooser(intent, App.getContext().getString(2131165221)), CropUtil.REQUEST_CODE_PICK_IMAGE_FROM_GALLERY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // Returns true for every item id, including ids that match neither case.
        return true;
    }
}
