/*
 * On a click, opens a list dialog titled for picking an avatar, with items from the shared
 * image-source array, and passes the chosen index to an AvatarChoiceListener bound to this
 * listener.
 */
package com.velvoto.bree.ui;

import android.view.View;

import com.velvoto.bree.R;
import com.velvoto.bree.view.dialog.DialogListBuilder;

final class AvatarPickListener implements android.view.View.OnClickListener {
    final ProfileSettingActivity activity;

    AvatarPickListener(ProfileSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        (new DialogListBuilder(activity)).setTitle(R.string._pick_avatar).setItems(R.array.pick_image_items, new AvatarChoiceListener(this)).dialog.show();
    }
}
