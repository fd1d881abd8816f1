/*
 * Handles key events for the loading dialog: the back key dismisses the fragment and calls its
 * back listener, if one is set.
 */
package com.velvoto.bree.view.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class LoadingKeyListener implements DialogInterface.OnKeyListener {

    final LoadingDialogFragment fragment;

    LoadingKeyListener(LoadingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        boolean result = false;

        // Returning true consumes the back key so that the dialog does not also handle it; every
        // other key returns false and keeps its normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.dismissAllowingStateLoss();
            //并进行回调
            if (fragment.loadingBackListener != null) {
                fragment.loadingBackListener.onBack();
            }
            result = true;
        }

        return result;
    }
}
