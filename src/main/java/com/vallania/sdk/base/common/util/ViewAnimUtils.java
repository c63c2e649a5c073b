/*
 * Starts and stops looping attention animations on a view, either a periodic horizontal shake or a
 * scale "breathing" pulse. The running animator is kept in a view tag, so stopAnim can find it
 * later and cancel it. startAnim calls stopAnim first, so each view runs at most one of these
 * animations, and stopAnim resets scale and horizontal translation.
 */
package com.vallania.sdk.base.common.util;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.vallania.sdk.AppResources;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.logging.VallaniaLog;

public abstract class ViewAnimUtils {

    /**
     * Null-safe. Errors are logged and not thrown, because it runs before each new animation
     * starts.
     */
    public static void stopAnim(View target) {
        if (target == null) return;
        try {
            // The tag can hold either an AnimatorSet (breathing) or an ObjectAnimator (shake), so
            // both types are checked.
            Object anim = target.getTag(AppResources.ResourceIds.tag_zm_view_anim);
            if (anim instanceof AnimatorSet) {
                AnimatorSet as = (AnimatorSet) anim;
                as.cancel();
                as.removeAllListeners();
                as.setTarget(null);
            }
            if (anim instanceof ObjectAnimator) {
                ObjectAnimator oa = (ObjectAnimator) anim;
                oa.cancel();
                oa.removeAllListeners();
                oa.setTarget(null);
            }
            // The tag is cleared and the transform reset even when no animator was stored, so the
            // view always ends at its normal scale and x position.
            target.setTag(AppResources.ResourceIds.tag_zm_view_anim, null);
            target.setScaleX(1f);
            target.setScaleY(1f);
            target.setTranslationX(0f);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [AnimationUtils] stopAnim Failed: ", e));
        }
    }

    /**
     * animType 1 is the shake and 2 is the breathing pulse; any other value or a null view does
     * nothing.
     */
    public static void startAnim(int animType, TextView title) {
        if (animType == 1) {
            if (title == null) {
                return;
            }

            try {
                ViewAnimUtils.stopAnim(title);

                int shake8 = Dips.dpToPx(8);
                int shake6 = Dips.dpToPx(6);
                int shake4 = Dips.dpToPx(4);
                int shake2 = Dips.dpToPx(2);
                // Over the 4500 ms cycle the view rests for the first 85% (3825 ms), then shakes
                // in the last 675 ms. The shake swings left and right with amplitudes of 8, 6, 4
                // and 2 dp and comes back to 0 at the end of the cycle.
                Keyframe k0 = Keyframe.ofFloat(0f, 0f);
                Keyframe k2 = Keyframe.ofFloat(0.85f, 0f);
                Keyframe k3 = Keyframe.ofFloat(0.87f, -shake8);
                Keyframe k4 = Keyframe.ofFloat(0.89f, shake8);
                Keyframe k5 = Keyframe.ofFloat(0.91f, -shake6);
                Keyframe k6 = Keyframe.ofFloat(0.93f, shake6);
                Keyframe k7 = Keyframe.ofFloat(0.95f, -shake4);
                Keyframe k8 = Keyframe.ofFloat(0.97f, shake4);
                Keyframe k9 = Keyframe.ofFloat(0.99f, -shake2);
                Keyframe k10 = Keyframe.ofFloat(1f, 0f);
                PropertyValuesHolder pvhShake = PropertyValuesHolder.ofKeyframe(
                        View.TRANSLATION_X, k0, k2, k3, k4, k5, k6, k7, k8, k9, k10
                );

                ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(title, pvhShake);
                // The duration covers one full cycle including the rest, and LinearInterpolator
                // keeps the keyframe fractions equal to time fractions.
                anim.setDuration(4500);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setInterpolator(new LinearInterpolator());

                title.setTag(AppResources.ResourceIds.tag_zm_view_anim, anim);
                anim.start();
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("startShakeAnim Failed: ", e));
            }
        } else if (animType == 2) {
            if (title == null) return;

            try {
                stopAnim(title);
                // Each pulse grows the view by 10% on both axes.
                ObjectAnimator sx = ObjectAnimator.ofFloat(title, View.SCALE_X, 1f, 1.1f);
                ObjectAnimator sy = ObjectAnimator.ofFloat(title, View.SCALE_Y, 1f, 1.1f);

                AnimatorSet breath = new AnimatorSet();
                breath.playTogether(sx, sy);
                // The set's duration overrides the children's durations, so each grow or shrink
                // phase takes 500 ms.
                breath.setDuration(500);
                breath.setInterpolator(new AccelerateDecelerateInterpolator());
                // Repeats are set on the child animators, so each axis keeps pulsing 1 to 1.1 and
                // back until stopAnim cancels the set.
                sx.setRepeatCount(ValueAnimator.INFINITE);
                sx.setRepeatMode(ValueAnimator.REVERSE);
                sy.setRepeatCount(ValueAnimator.INFINITE);
                sy.setRepeatMode(ValueAnimator.REVERSE);

                title.setTag(AppResources.ResourceIds.tag_zm_view_anim, breath);
                breath.start();
            } catch (Throwable e) {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("    >> [AnimationUtils] startBreathAnim Failed: ", e));
            }
        }
    }
}
