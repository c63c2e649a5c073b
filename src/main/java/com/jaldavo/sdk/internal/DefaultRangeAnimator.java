/*
 * Float tween from the given start value, passing fixed 0f and 1f to FloatTween with the Defaults
 * interpolator.
 */
package com.jaldavo.sdk.internal;

public class DefaultRangeAnimator extends FloatTween {
    public DefaultRangeAnimator(float start) {
        super(start, 0f, 1f, Defaults.interpolator());
    }
}
