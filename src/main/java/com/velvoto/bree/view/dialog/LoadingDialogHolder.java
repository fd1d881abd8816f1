/*
 * Creates the FixableDialog that holds the loading message layout; LoadingDialogFragment reads its
 * dialog field to set the message text and cancelable flag.
 */
package com.velvoto.bree.view.dialog;

import android.content.Context;

import com.velvoto.bree.R;

final class LoadingDialogHolder {

    final LoadingDialogFragment fragment;
    final FixableDialog dialog;

    public LoadingDialogHolder(LoadingDialogFragment fragment, Context context) {
        this.fragment = fragment;

        dialog = new FixableDialog(context, R.style.containerDialog);
        dialog.setContentView(R.layout.widget_dialog_message_content);
    }

}
