/*
 * Declares how to pick an integer scale for a container and supplies one implementation. That
 * implementation scales maxScale by the container's shorter side divided by a fixed ratio, then
 * clamps the result.
 */
package com.jaldavo.sdk.internal;

import kotlin.ranges.RangesKt;

/**
 * Use to compute scales
 */
public interface ScaleCalculator {

    /**
     * Computes a scale for the given container size, limited to [1, max(1, maxScale)].
     */
    int computeScale(int containerWidth, int containerHeight, int maxScale);

    final class RatioScaleCalculator implements ScaleCalculator {
        private final int ratio;

        public RatioScaleCalculator(int ratio) {
            this.ratio = ratio;
        }

        public int getRatio() {
            return ratio;
        }

        @Override
        public int computeScale(int containerWidth, int containerHeight, int maxScale) {
            // The shorter side is divided in float. For example, for 1080 by 1920 with a ratio of
            // 360, 1080 / 360 gives 3.0. A ratio of 0 gives Infinity, or NaN when the shorter side
            // is also 0.
            float ratio = (float) Math.min(containerWidth, containerHeight) / getRatio();
            // The cast truncates toward zero. For example, maxScale 4 times 3.0 gives 12, and
            // maxScale 3 times 0.5 gives 1. Infinity casts to Integer.MAX_VALUE, and NaN casts to
            // 0.
            int integerPart = (int) (maxScale * ratio);
            // The result is clamped to the range from 1 to max(1, maxScale). So 12 becomes 4,
            // NaN's 0 becomes 1, and a maxScale of zero or less always yields 1.
            return RangesKt.coerceIn(integerPart, 1, Math.max(1, maxScale));
        }
    }
}
