package com.quaritec.quaritec.animation;

import android.view.animation.Interpolator;

/**
 * Overshoots the end and settles on it with a decaying oscillation.
 */
public class ElasticOutInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        if (t == 0f || t == 1f) {
            return t;
        }
        float period = 0.3f;
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
