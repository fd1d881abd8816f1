/*
 * Wraps Dialog so that show does nothing when the dialog's context is an Activity that is already
 * finishing; every other dialog in this package builds on it.
 */
package com.velvoto.bree.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public class FixableDialog extends Dialog {

    /**
     * Kept only so that show can check whether its Activity is finishing.
     */
    protected Context context;

    public FixableDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public void show() {
        //Activity已经结束时不再显示
        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        super.show();
    }
}
