/*
 * Handles the dialog button by storing the current time in milliseconds under
 * "ignore_update_timestamp" in Preferences. It does nothing else and ignores the dialog.
 */
package com.velvoto.bree.tools;

import android.content.DialogInterface;

import com.velvoto.bree.instances.Preferences;

final class IgnoreUpdateListener implements DialogInterface.OnClickListener {
    final CheckUpdateUtil updateUtil;

    IgnoreUpdateListener(CheckUpdateUtil updateUtil) {
        this.updateUtil = updateUtil;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Preferences.getInstance().putLong("ignore_update_timestamp", System.currentTimeMillis());
    }
}
