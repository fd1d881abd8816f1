/*
 * Handles a click on a DialogBuilder button by passing the builder's dialog and the button's
 * DialogInterface constant to an optional listener, then dismissing the dialog.
 */
package com.velvoto.bree.view.dialog;

import android.content.DialogInterface;
import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    final DialogBuilder builder;
    final DialogInterface.OnClickListener listener;
    final int which;
    final boolean dismissOnClick;

    ButtonClickListener(DialogBuilder builder, DialogInterface.OnClickListener listener, int which) {
        this.builder = builder;
        this.listener = listener;
        this.which = which;
        this.dismissOnClick = true;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick(builder.dialog, which);
        }

        // dismissOnClick is set true in the only constructor, so the dialog closes after the
        // listener has run, or at once when there is no listener.
        if (dismissOnClick) {
            builder.dialog.dismiss();
        }
    }

}
