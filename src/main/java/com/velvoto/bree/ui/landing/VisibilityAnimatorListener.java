/*
 * Animator listener that applies the toolbar's final visibility when an animation ends: VISIBLE if
 * it was constructed with true, GONE otherwise.
 */
package com.velvoto.bree.ui.landing;

import android.animation.Animator;
import android.view.View;

final class VisibilityAnimatorListener implements android.animation.Animator.AnimatorListener {
    final LandingActivity activity;
    /**
     * The target state is fixed at construction, so each instance serves only one direction.
     */
    final boolean visible;

    VisibilityAnimatorListener(LandingActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Setting it at the end keeps the toolbar visible while it animates.
        int visibility;
        if (visible)
            visibility = View.VISIBLE;
        else
            visibility = View.GONE;
        activity.toolbar.setVisibility(visibility);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
