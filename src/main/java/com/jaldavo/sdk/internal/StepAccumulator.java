/*
 * Extends AverageCounter so that whenever the running total exceeds threshold (5.0 by default),
 * onStep receives the current average. threshold is then subtracted from total, and count resets
 * to 0.
 */
package com.jaldavo.sdk.internal;

public abstract class StepAccumulator extends AverageCounter {

    protected final float threshold;

    public StepAccumulator() {
        this(5.0F);
    }

    public StepAccumulator(float threshold) {
        this.threshold = threshold;
    }

    @Override
    public void add(float value) {
        super.add(value);
        // The comparison is strict, so a total of exactly 5.0 does not fire. Adding 3 and then 3
        // gives a total of 6 > 5, so onStep runs and total drops to 1.
        if (total > threshold) {
            onStep(getAverage());
            total -= threshold;
            count = 0;
        }
    }

    protected abstract void onStep(float avg);
}
