/*
 * Builds, but does not start, property animators for a view: a rotation that can loop forever, and
 * alpha fades in and out. Durations go straight to setDuration, so they are milliseconds, and the
 * caller starts each animator.
 */
package com.rentania.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class AnimationUtils {

    public static ObjectAnimator getInfiniteRotationAnimator(View v, int duration) {
        return getRotationAnimator(v, duration, true);
    }

    public static ObjectAnimator getRotationAnimator(View v, int duration, boolean isRepeatable) {
        // With linear timing, and 0 and 360 degrees being the same angle, each repeat joins the
        // previous one with no visible jump or slowdown.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(v, View.ROTATION, 0, 360);
        rotationAnimator.setDuration(duration);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        if (isRepeatable) {
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        return rotationAnimator;
    }

    public static ObjectAnimator getShowAnimator(View v, int duration) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0, 1);
        alpha.setDuration(duration);
        return alpha;
    }

    public static ObjectAnimator getHideAnimator(View v, int duration) {
        // Starts from the current alpha, so a view at 0.6 fades from 0.6 to 0; the show animator
        // instead always starts from 0.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, v.getAlpha(), 0);
        alpha.setDuration(duration);
        return alpha;
    }
}
