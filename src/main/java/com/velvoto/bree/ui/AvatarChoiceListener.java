/*
 * Handles the choice made in the avatar picker dialog. Item 0 starts a camera crop and item 1
 * starts a gallery crop, and both write to the profile activity's avatar file. Any other index
 * returns without doing anything. The activity is reached through the owning pick listener.
 */
package com.velvoto.bree.ui;

import android.content.DialogInterface;

final class AvatarChoiceListener implements android.content.DialogInterface.OnClickListener {
    final AvatarPickListener owner;

    AvatarChoiceListener(AvatarPickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            default:
                return;
            case 0:
                owner.activity.cropUtil.startCameraCrop(owner.activity, owner.activity.avatarFile);
                break;
            case 1:
                owner.activity.cropUtil.startGalleryCrop(owner.activity, owner.activity.avatarFile);
                break;
        }
    }
}
