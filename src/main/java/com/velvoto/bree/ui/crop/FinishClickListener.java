/*
 * Toolbar navigation handler that closes the crop activity through
 * ActivityCompat.finishAfterTransition, so any exit transition runs first.
 */
package com.velvoto.bree.ui.crop;

import android.support.v4.app.ActivityCompat;
import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final CropImageActivity activity;
    FinishClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityCompat.finishAfterTransition(activity);
    }
}
