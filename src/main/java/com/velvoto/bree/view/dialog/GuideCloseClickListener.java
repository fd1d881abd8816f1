/*
 * Closes the self-guide dialog when its full-screen container is tapped.
 */
package com.velvoto.bree.view.dialog;

import android.view.View;

final class GuideCloseClickListener implements View.OnClickListener {

    final GuideSelfDialog dialog;

    GuideCloseClickListener(GuideSelfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
