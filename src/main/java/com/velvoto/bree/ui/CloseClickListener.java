/*
 * Finishes the settings activity when clicked; SettingActivity attaches it to its toolbar's
 * navigation button.
 */
package com.velvoto.bree.ui;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CloseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
