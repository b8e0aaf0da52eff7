/*
 * Holds the fixed curve fractions for WaveBackgroundView and maps an animation value to bend
 * progress.
 */
package com.ralvevex.barbershop.view.animation;

public final class WaveCurves {
    /**
     * Returns 0 below end, then rises linearly: value 0.95 with end 0.9 gives 0.05 / 0.1 = 0.5,
     * and 1 gives 1.
     */
    public static final float clampProgress(float value, float end) {
        return value < end?0.0F:(value - end) / (1.0F - end);
    }

    // Uses 0.9 as the threshold when bit 2 of the mask is set.
    public static float clampProgress$default(float value, float end, int mask, Object marker) {
        if((mask & 2) != 0) {
            end = 0.9F;
        }

        return clampProgress(value, end);
    }

    private static final Float[] startCurve = new Float[]{0.33F, 0.19F, 0.0F, 0.0F};
    private static final Float[] endCurve = new Float[]{0.0F, 0.0F, 0.19F, 0.33F};

    public static final Float[] getStartCurve() {
        return startCurve;
    }

    public static final Float[] getEndCurve() {
        return endCurve;
    }
}
