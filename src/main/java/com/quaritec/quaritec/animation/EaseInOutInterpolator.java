/*
 * Cubic ease in and out: 4t³ for the first half and 1 − (2 − 2t)³ / 2 for the second. Both halves
 * give 0.5 at t = 0.5, and t = 0.25 gives 0.0625.
 */
package com.quaritec.quaritec.animation;

import android.view.animation.Interpolator;

/**
 * Cubic ease in and out.
 */
public class EaseInOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        return t < 0.5f ? 4 * t * t * t : 1 - (float) Math.pow(-2 * t + 2, 3) / 2;
    }
}
