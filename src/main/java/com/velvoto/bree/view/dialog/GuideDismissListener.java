/*
 * Records the "guide_self" preference flag as true whenever the self-guide dialog is dismissed.
 */
package com.velvoto.bree.view.dialog;

import android.content.DialogInterface;

import com.velvoto.bree.instances.Preferences;

final class GuideDismissListener implements DialogInterface.OnDismissListener {

    final GuideSelfDialog dialog;

    GuideDismissListener(GuideSelfDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Runs for every dismissal, whether by a tap on the container or by the back key, since the
     * dialog is cancelable.
     */
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        //记录对自己攻略一事已知晓
        Preferences.getInstance().putTrue("guide_self");
    }

}
