/*
 * Gives a view a press animation. Both scale axes run 1 → 0.8 → 1 together in one AnimatorSet, so
 * the view keeps its shape as it shrinks.
 */
package com.velvoto.bree.view.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtils {

    /**
     * Tap feedback: the view shrinks to 80% and springs back, in 200 ms.
     */
    public static void animateClick(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F, 0.8F, 1.0F),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F, 0.8F, 1.0F));
        // The three keyframes are spaced evenly, so the view reaches 0.8 at about 100 ms and is
        // back to full size at 200 ms.
        animatorSet.setDuration(200);
        animatorSet.start();
    }
}
