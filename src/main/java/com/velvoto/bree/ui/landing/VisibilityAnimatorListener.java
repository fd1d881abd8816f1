package com.velvoto.bree.ui.landing;

import android.animation.Animator;

final class VisibilityAnimatorListener implements android.animation.Animator.AnimatorListener {
    final LandingActivity activity;
    final boolean visible;

    VisibilityAnimatorListener(LandingActivity landingactivity, boolean flag) {
        activity = landingactivity;
        visible = flag;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // 0 is View.VISIBLE and 8 is View.GONE. Setting it at the end keeps the toolbar visible
        // while it animates.
        int i;
        if (visible)
            i = 0;
        else
            i = 8;
        activity.toolbar.setVisibility(i);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
