package com.velvoto.bree.ui.editor;

import android.view.View;

import com.velvoto.bree.instances.Preferences;

/**
 * A tap closes the filter guide and stores its flag, so it shows only until first tapped.
 */
final class FilterGuideClickListener implements View.OnClickListener {
    final EditorActivity activity;

    FilterGuideClickListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Preferences.getInstance().putTrue("guide_filter");
        v.setVisibility(View.GONE);
    }
}
