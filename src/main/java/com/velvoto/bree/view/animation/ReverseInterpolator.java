/*
 * Reverses an animation's progress by mapping input t to |1 − t|, so 0 becomes 1, 0.25 becomes
 * 0.75 and 1 becomes 0.
 */
package com.velvoto.bree.view.animation;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return Math.abs(1.0F - input);
    }
}
