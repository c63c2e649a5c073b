/*
 * Contract for an animated float: its current value, a mapping from progress to output, and
 * whether it has finished.
 */
package com.jaldavo.sdk.internal;

public interface ValueInterpolator {
    float getCurrentValue();

    float getInterpolation(float progress);

    boolean isFinished();
}
