/*
 * Listens to the filter panel's slide-out animation. Only the end callback acts; the start and
 * repeat callbacks are intentionally empty.
 */
package com.velvoto.bree.ui.editor;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the filter panel once its slide out ends.
 */
final class FilterAnimationListener implements Animation.AnimationListener {
    final EditorActivity activity;

    FilterAnimationListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, rather than INVISIBLE, also frees the panel's layout space and stops it from
        // taking touches.
        activity.filterGroupLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
