/*
 * Maps an animation fraction onto a curve given as evenly spaced sample values, which subclasses
 * supply.
 */
package com.jaldavo.sdk.internal;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced sample values.
 */
abstract class PiecewiseInterpolator implements Interpolator {
    private final float[] values;

    private final float step;

    protected PiecewiseInterpolator(float[] values) {
        this.values = values;
        // With n samples the spacing is 1/(n-1); with 5 samples, for example, it is 0.25.
        this.step = 1.0f / (float) (values.length - 1);
    }

    @Override
    public float getInterpolation(float v) {
        // Inputs outside the open range return exactly 0 or 1, not the first or last sample value.
        if (v >= 1.0f) {
            return 1.0f;
        }
        if (v <= 0.0f) {
            return 0.0f;
        }

        // With 5 samples, v=0.6 gives index 2, and the result lies 40% of the way from values[2]
        // to values[3]; the min keeps index+1 inside the array.
        int index = Math.min((int) (v * (values.length - 1)), values.length - 2);
        float step = this.step;
        float value = values[index];
        return value + ((v - (step * index)) / step) * (values[index + 1] - value);
    }
}
