/*
 * Closes the share dialog when its negative button is clicked.
 */
package com.velvoto.bree.view.dialog;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener {

    final ShareDialog dialog;

    ShareCloseClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
