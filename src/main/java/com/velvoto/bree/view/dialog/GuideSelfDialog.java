/*
 * Shows a full-screen, transparent self-guide overlay. A tap anywhere on its container dismisses
 * it, and each dismissal stores the flag that marks the guide as seen.
 */
package com.velvoto.bree.view.dialog;

import android.content.Context;
import android.view.WindowManager;

import com.velvoto.bree.R;

public class GuideSelfDialog extends FixableDialog {

    public GuideSelfDialog(Context context) {
        super(context, R.style.transparentContainerDialog);
        setContentView(R.layout.dialog_guide_self);
        // Must follow setContentView so that the window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setCancelable(true);

        // The click listener is on the whole container, so a tap anywhere closes the guide.
        findViewById(R.id.layout_guide_container).setOnClickListener(new GuideCloseClickListener(this));
        setOnDismissListener(new GuideDismissListener(this));
    }

}
