/*
 * Handles the choice made in the background-image picker dialog. Item 0 starts a camera crop and
 * item 1 starts a gallery crop, and both write to the profile activity's background file. Any
 * other index returns without doing anything.
 */
package com.velvoto.bree.ui;

import android.content.DialogInterface;

final class DetailChoiceListener implements android.content.DialogInterface.OnClickListener {
    final DetailPickListener owner;

    DetailChoiceListener(DetailPickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            default:
                return;
            case 0:
                owner.activity.cropUtil.startCameraCrop(owner.activity, owner.activity.backgroundFile);
                break;
            case 1:
                owner.activity.cropUtil.startGalleryCrop(owner.activity, owner.activity.backgroundFile);
                break;
        }
    }
}
