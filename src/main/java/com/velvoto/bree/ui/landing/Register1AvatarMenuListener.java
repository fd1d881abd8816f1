/*
 * Opens the avatar popup menu anchored to the tapped view and wires it to
 * AvatarMenuItemClickListener, which reaches the profile fragment through this listener's fragment
 * field.
 */
package com.velvoto.bree.ui.landing;

import android.support.v7.widget.PopupMenu;
import android.view.View;

final class Register1AvatarMenuListener implements View.OnClickListener {
    final Register1ProfileFragment fragment;

    Register1AvatarMenuListener(Register1ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(fragment.getActivity(), v);
        popupMenu.inflate(2131755020);
        // A new popup and a new item listener are built on every click.
        popupMenu.setOnMenuItemClickListener(new AvatarMenuItemClickListener(this));
        popupMenu.show();
    }
}
