package com.quaritec.quaritec.utils;

public class MathUtils {

    /** The value, held within [min, max]. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
