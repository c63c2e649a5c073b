/*
 * Static helper that wraps the WindowInsetsAnimation constructor, taking the inset type mask, the
 * interpolator and the duration in milliseconds.
 */
package com.jaldavo.sdk.internal;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
