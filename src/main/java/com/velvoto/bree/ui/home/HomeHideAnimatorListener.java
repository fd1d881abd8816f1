/*
 * Hides HomeActivity's progress bar when the animation it listens to ends; the start, repeat and
 * cancel callbacks are empty, so only onAnimationEnd changes anything.
 */
package com.velvoto.bree.ui.home;

import android.animation.Animator;
import android.view.View;

final class HomeHideAnimatorListener implements Animator.AnimatorListener {
    final HomeActivity homeActivity;

    HomeHideAnimatorListener(HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        homeActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

}
