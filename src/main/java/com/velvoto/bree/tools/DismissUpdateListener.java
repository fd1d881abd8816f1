/*
 * Closes the whole app when the dialog button is pressed, through CheckUpdateUtil.killProcess,
 * whatever the dialog or button index.
 */
package com.velvoto.bree.tools;

import android.content.DialogInterface;

final class DismissUpdateListener implements DialogInterface.OnClickListener {
    final CheckUpdateUtil updateUtil;

    DismissUpdateListener(CheckUpdateUtil updateUtil) {
        this.updateUtil = updateUtil;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CheckUpdateUtil.killProcess();
    }
}
